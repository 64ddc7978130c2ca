/*
 * A SavedState kind with no fields of its own; the test expects SavedStateCreator type 1 to
 * produce it.
 */
package bundle;

import android.os.Parcel;

import app.state.SavedState;
import app.state.SavedStateCreator;

public class StateBundle extends SavedState {
    public static final Creator<StateBundle> CREATOR = new SavedStateCreator(1);

    public StateBundle(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

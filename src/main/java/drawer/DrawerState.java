/*
 * A SavedState kind with no fields of its own; the test expects SavedStateCreator type 9 to
 * produce it.
 */
package drawer;

import android.os.Parcel;

import app.state.SavedState;
import app.state.SavedStateCreator;

public class DrawerState extends SavedState {
    public static final Creator<DrawerState> CREATOR = new SavedStateCreator(9);

    public DrawerState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

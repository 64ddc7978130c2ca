/*
 * A SavedState kind with no fields of its own; the test expects creator type 2 to produce it.
 */
package pane;

import android.os.Parcel;

import app.state.SavedState;
import app.state.SavedStateCreator;

public class PaneState extends SavedState {
    public static final Creator<PaneState> CREATOR = new SavedStateCreator(2);

    public PaneState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

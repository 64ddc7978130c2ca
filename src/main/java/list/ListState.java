/*
 * A SavedState kind with no fields of its own; the test expects creator type 3 to produce it.
 */
package list;

import android.os.Parcel;

import app.state.SavedState;
import app.state.SavedStateCreator;

public class ListState extends SavedState {
    public static final Creator<ListState> CREATOR = new SavedStateCreator(3);

    public ListState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

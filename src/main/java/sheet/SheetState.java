/*
 * Saved state read back from a Parcel through SavedState, with no fields of its own.
 */
package sheet;

import android.os.Parcel;

import app.state.SavedState;
import app.state.SavedStateCreator;

public class SheetState extends SavedState {
    public static final Creator<SheetState> CREATOR = new SavedStateCreator(4);

    public SheetState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

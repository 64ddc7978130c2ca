/*
 * Saved state with no fields of its own; the parcel and class loader go straight to SavedState.
 */
package toggle;

import android.os.Parcel;

import app.state.SavedState;
import app.state.SavedStateCreator;

public class ToggleState extends SavedState {
    public static final Creator<ToggleState> CREATOR = new SavedStateCreator(7);

    public ToggleState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

/*
 * Restores saved state from a Parcel entirely through SavedState, with CREATOR built by
 * SavedStateCreator.
 */
package tabs;

import android.os.Parcel;

import app.state.SavedState;
import app.state.SavedStateCreator;

public class TabState extends SavedState {
    public static final Creator<TabState> CREATOR = new SavedStateCreator(8);

    public TabState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

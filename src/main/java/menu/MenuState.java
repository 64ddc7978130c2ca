/*
 * A SavedState kind with no fields of its own; the test expects creator type 5 to produce it.
 */
package menu;

import android.os.Parcel;

import app.state.SavedState;
import app.state.SavedStateCreator;

public class MenuState extends SavedState {
    public static final Creator<MenuState> CREATOR = new SavedStateCreator(5);

    public MenuState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

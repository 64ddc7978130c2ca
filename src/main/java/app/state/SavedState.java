/*
 * Base for parcelable view state that carries a parent state, with the EMPTY singleton standing
 * for "no parent state".
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {

    public static final EmptyState EMPTY = new EmptyState();

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(0);
    public final Parcelable superState;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }

    public SavedState() {
        this.superState = null;
    }

    /**
     * Rejects null and stores EMPTY as null, so writeToParcel then writes a null parcelable for
     * it.
     */
    public SavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = parcelable == EMPTY ? null : parcelable;
    }

    /**
     * Reads the parent state that writeToParcel wrote first; a null read is turned back into
     * EMPTY, so superState is never null here.
     */
    public SavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable state = parcel.readParcelable(classLoader);
        this.superState = state == null ? EMPTY : state;
    }
}

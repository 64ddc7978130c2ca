/*
 * A SavedState that also saves a scroll position, an offset and a nested child Parcelable. The
 * test expects SavedStateCreator type 6 to produce it.
 */
package scroll;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedState;
import app.state.SavedStateCreator;

public class ScrollState extends SavedState {
    public static final Creator<ScrollState> CREATOR = new SavedStateCreator(6);

    public int position;
    public int offset;
    public Parcelable childState;

    public ScrollState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    /**
     * Position, offset and child state follow the super state, in the order the creator reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The super state must come first, because the creator reads it before the three fields;
        // changing the order breaks restoring.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
        parcel.writeInt(this.offset);
        // writeParcelable accepts a null child and writes a null marker in its place.
        parcel.writeParcelable(this.childState, flags);
    }
}

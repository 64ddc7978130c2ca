/*
 * Rebuilds saved-state objects from a Parcel and allocates typed arrays for them, choosing the
 * class by the integer fixed at construction. Both createFromParcel overloads follow the same
 * table of ten branches, and SavedState.CREATOR is the type 0 instance. Each branch hands the
 * parcel to that class's parcel constructor, so the order in which fields are read depends on each
 * class's own writer. Any index above 8 or below 0 falls to DrawerState.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import bundle.StateBundle;

import drawer.DrawerState;

import list.ListState;

import menu.MenuState;

import pane.PaneState;

import scroll.ScrollState;

import sheet.SheetState;

import tabs.TabState;

import toggle.ToggleState;

// One creator shared by several saved-state types, selected by the type index.
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Picks the branch in all three methods, so a given index must name the same class in
     * createFromParcel and newArray.
     */
    public final int type;

    public SavedStateCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                // Type 0 reads the one nested parcelable that SavedState.writeToParcel writes. It
                // must be null, and the shared EMPTY instance is returned instead of a new object.
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedState.EMPTY;
            case 1:
                return new StateBundle(parcel, classLoader);
            case 2:
                return new PaneState(parcel, classLoader);
            case 3:
                return new ListState(parcel, classLoader);
            case 4:
                return new SheetState(parcel, classLoader);
            case 5:
                return new MenuState(parcel, classLoader);
            case 6:
                // After the constructor has taken its part of the parcel, three more values are
                // read here in a fixed order: position, offset, then the child state. The writer
                // must use the same order, or each later value is read from the wrong place.
                ScrollState scrollState = new ScrollState(parcel, classLoader);
                scrollState.position = parcel.readInt();
                scrollState.offset = parcel.readInt();
                scrollState.childState = parcel.readParcelable(classLoader);
                return scrollState;
            case 7:
                return new ToggleState(parcel, classLoader);
            case 8:
                return new TabState(parcel, classLoader);
            default:
                return new DrawerState(parcel, classLoader);
        }
    }

    /**
     * Same table as the overload above, with null passed as the class loader to every constructor
     * and read.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedState.EMPTY;
            case 1:
                return new StateBundle(parcel, null);
            case 2:
                return new PaneState(parcel, null);
            case 3:
                return new ListState(parcel, null);
            case 4:
                return new SheetState(parcel, null);
            case 5:
                return new MenuState(parcel, null);
            case 6:
                ScrollState scrollState = new ScrollState(parcel, null);
                scrollState.position = parcel.readInt();
                scrollState.offset = parcel.readInt();
                scrollState.childState = parcel.readParcelable(null);
                return scrollState;
            case 7:
                return new ToggleState(parcel, null);
            case 8:
                return new TabState(parcel, null);
            default:
                return new DrawerState(parcel, null);
        }
    }

    /**
     * The array element type matches the class that createFromParcel builds for the same index;
     * index 0 gives SavedState arrays.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new SavedState[size];
            case 1:
                return new StateBundle[size];
            case 2:
                return new PaneState[size];
            case 3:
                return new ListState[size];
            case 4:
                return new SheetState[size];
            case 5:
                return new MenuState[size];
            case 6:
                return new ScrollState[size];
            case 7:
                return new ToggleState[size];
            case 8:
                return new TabState[size];
            default:
                return new DrawerState[size];
        }
    }
}

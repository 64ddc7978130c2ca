/*
 * The package-private constructor means only app.state code can create instances, such as
 * SavedState.EMPTY.
 */
package app.state;

/**
 * The state with nothing saved: SavedState.EMPTY, written as a null super state and read back
 * through SavedState.CREATOR.
 */
public final class EmptyState extends SavedState {
    EmptyState() {
    }
}

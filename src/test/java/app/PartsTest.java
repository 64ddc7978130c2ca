/*
 * Robolectric tests for the library parts. They rebuild and round-trip every SavedStateCreator
 * type, check the errors for a bad type and a null super state, check that the ResultFactory
 * wrappers share one pool but keep separate keys, and check class references, lambda toString and
 * regex matching.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResultFactory;
import app.state.SavedState;
import app.state.SavedStateCreator;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function22;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import result.ResultWrapper;

import runtime.ClassRef;
import runtime.LambdaBase;
import runtime.PlainClassRef;
import runtime.Reflection;
import runtime.RegexHolder;

import scroll.ScrollState;

/** The three library parts: saved states, the object pool factory and the runtime fragment. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * Writes state with its class name, rewinds to position 0 and reads it back, so the result is
     * whatever that class's CREATOR builds.
     */
    static Object roundTrip(Parcelable state) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state, 0);
        parcel.setDataPosition(0);
        return parcel.readParcelable(PartsTest.class.getClassLoader());
    }

    @Test
    public void eachStateKindIsRestoredFromItsParcel() {
        String[] kinds = {"bundle.StateBundle", "pane.PaneState", "list.ListState", "sheet.SheetState", "menu.MenuState",
                "scroll.ScrollState", "toggle.ToggleState", "tabs.TabState", "drawer.DrawerState"};
        // type runs from 1 to 9, and kinds[type - 1] names the class each creator type must
        // produce.
        for (int type = 1; type <= kinds.length; type++) {
            Parcel parcel = Parcel.obtain();
            // The parcel is laid out in the order the creator reads it: a null super state, then
            // position 3, offset 7 and a child Bundle.
            parcel.writeParcelable(null, 0);
            parcel.writeInt(3);
            parcel.writeInt(7);
            parcel.writeParcelable(new Bundle(), 0);
            parcel.setDataPosition(0);
            SavedState state = (SavedState) new SavedStateCreator(type).createFromParcel(parcel);
            SavedState back = (SavedState) roundTrip(state);
            assertEquals(kinds[type - 1], back.getClass().getName());
            // A null super state comes back as the shared EMPTY instance, not as null.
            assertSame(SavedState.EMPTY, back.superState);
            if (back instanceof ScrollState) {
                ScrollState scroll = (ScrollState) back;
                assertEquals(3, scroll.position);
                assertEquals(7, scroll.offset);
                assertTrue(scroll.childState instanceof Bundle);
            }
        }
        // EMPTY itself survives a round trip as the very same object.
        assertSame(SavedState.EMPTY, roundTrip(SavedState.EMPTY));
    }

    @Test
    public void stateErrors() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new Bundle(), 0);
        parcel.setDataPosition(0);
        // Type 0 matches no state kind, so the creator throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new SavedStateCreator(0).createFromParcel(parcel, null));
        // Passing a null super state to the constructor is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SavedState((Parcelable) null) {
        });
    }

    @Test
    public void pooledObjectsAreHandedOutBeforeNewOnes() {
        AtomicInteger made = new AtomicInteger();
        // Both wrappers have capacity 1 and the same counting provider, but each gets its own key
        // in the shared pool.
        ResultWrapper first = ResultFactory.create(1, made::incrementAndGet);
        ResultWrapper second = ResultFactory.create(1, made::incrementAndGet);
        Object one = first.get();
        Object two = first.get();
        // Nothing was pooled yet, so both gets came from the provider and produced 1 and 2.
        assertEquals(2, made.get());
        assertTrue(first.release(one));
        assertFalse("capacity 1 keeps one idle object", first.release(two));
        assertSame(ResultFactory.pool, second.pool);
        // second's key holds nothing, so it calls the provider for 3 and does not receive first's
        // pooled object.
        assertEquals("another wrapper's objects stay apart", 3, second.get());
        assertSame(one, first.get());
        // The one pooled object was just handed out, so this get calls the provider again and
        // produces 4.
        assertEquals(4, first.get());
    }

    /**
     * A one-argument lambda class; its toString names the generic interface it implements.
     */
    static final class Length extends LambdaBase implements java.util.function.Function<String, Integer> {
        Length() {
            super(1);
        }

        @Override
        public Integer apply(String text) {
            return text.length();
        }
    }

    @Test
    public void runtimeReferencesLambdasAndRegex() {
        ClassRef string = Reflection.createClassRef(String.class);
        assertEquals(string, Reflection.createClassRef(String.class));
        assertEquals(string.hashCode(), Reflection.createClassRef(String.class).hashCode());
        // int and Integer compare equal because class references compare boxed types.
        assertEquals("primitives compare boxed", new ClassRef(int.class), new ClassRef(Integer.class));
        assertNotEquals(string, new ClassRef(Object.class));
        // Function0 through Function22 give 23 entries, indexed by arity.
        assertEquals(23, ClassRef.classIndices.size());
        assertEquals(0, ClassRef.classIndices.get(Function0.class));
        assertEquals(22, ClassRef.classIndices.get(Function22.class));
        assertEquals(new PlainClassRef(String.class), new PlainClassRef(String.class));
        assertNotEquals(new PlainClassRef(String.class), string);

        assertEquals("java.util.function.Function<java.lang.String, java.lang.Integer>", new Length().toString());

        RegexHolder regex = new RegexHolder("a+");
        // matchAt needs the match to start exactly at the index: at 2 it finds "aaa", and at 0 the
        // leading "b" gives null.
        assertEquals("aaa", regex.matchAt(2, "bbaaa").matcher.group());
        assertNull(regex.matchAt(0, "bbaaa"));
        assertThrows(NullPointerException.class, () -> regex.matchAt(0, null));
        assertEquals("a+", regex.toString());
        // A holder built without a pattern prints "null".
        assertEquals("null", new RegexHolder().toString());
    }
}

/*
 * Wraps a Java Class as a KClass for code running without full Kotlin reflection. Two instances
 * are equal when their classes map to the same Java object type, so equals and hashCode stay
 * consistent. classIndices maps Function0 through Function22 to their positions, so each
 * interface's index equals its parameter count, for example Function3 maps to 3.
 */
package runtime;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ClassRef implements KClass, ClassContainer {
    public static final Map classIndices;
    public final Class jClass;

    // Maps each listed class to its position in the list
    static {
        final Iterable classes = ArraysKt.asList(
                new Class[]{Function0.class, Function1.class, Function2.class, Function3.class, Function4.class, Function5.class,
                        Function6.class, Function7.class, Function8.class, Function9.class, Function10.class, Function11.class,
                        Function12.class, Function13.class, Function14.class, Function15.class, Function16.class,
                        Function17.class, Function18.class, Function19.class, Function20.class, Function21.class,
                        Function22.class});
        // The size hint is the list's real size, 23, because asList returns a collection.
        final ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(classes, 10));
        final Iterator iterator = classes.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            // Only an int counter that has wrapped past Integer.MAX_VALUE can be negative, which
            // makes this a guard against index overflow.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            final Class cls = (Class) iterator.next();
            arrayList.add(new Pair(cls, index));
            index = nextIndex;
        }
        // The map is built from (class, index) pairs.
        classIndices = MapsKt.toMap(arrayList);
    }


    public ClassRef(final Class cls) {
        this.jClass = cls;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(final Object obj) {
        // Both sides go through the same mapping that hashCode uses.
        return obj instanceof ClassRef && JvmClassMapping.getJavaObjectType(this).equals(JvmClassMapping.getJavaObjectType((KClass) obj));
    }

    @Override
    public final int hashCode() {
        return JvmClassMapping.getJavaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }
}

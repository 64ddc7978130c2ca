/*
 * Wraps a Java Class as a ClassContainer without providing any KClass behaviour. Equality and
 * hashing depend only on the wrapped class, and the string form notes that Kotlin reflection is
 * not available.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class PlainClassRef implements ClassContainer {
    public final Class jClass;

    public PlainClassRef(final Class cls) {
        this.jClass = cls;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj instanceof PlainClassRef) {
            // Equal only to another PlainClassRef wrapping an equal class; instances of other
            // wrapper types are never equal to it.
            return Intrinsics.areEqual(this.jClass, ((PlainClassRef) obj).jClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }
}

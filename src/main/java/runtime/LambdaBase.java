/*
 * A serializable Kotlin function base that stores its parameter count. Its string form is the
 * first generic interface it declares, with the kotlin.jvm.functions package prefix removed.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class LambdaBase implements ArityFunction, Serializable {
    public final int arity;

    public LambdaBase(final int n) {
        this.arity = n;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        Reflection.factory.getClass();
        // Reading Reflection.factory makes sure Reflection's static initializer has run. The
        // prefix is 21 characters long, so Function1<java.lang.String, kotlin.Unit> is what
        // remains from the full name.
        final String string = this.getClass().getGenericInterfaces()[0].toString();
        String substring = string;
        // Drop the "kotlin.jvm.functions." prefix
        if (string.startsWith("kotlin.jvm.functions.")) {
            substring = string.substring(21);
        }
        Intrinsics.checkNotNullExpressionValue(substring, "renderLambdaToString(...)");
        return substring;
    }
}

package runtime;

import runtime.d_2;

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
        final String string = this.getClass().getGenericInterfaces()[0].toString();
        String substring = string;
        // Drop the "kotlin.jvm.functions." prefix
        if (string.startsWith("kotlin.jvm.functions.")) {
            substring = string.substring(21);
        }
        d_2.d("renderLambdaToString(...)", substring);
        return substring;
    }
}

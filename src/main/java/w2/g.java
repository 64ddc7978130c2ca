package w2;

import h2.b_2;

import java.lang.invoke.MethodType;

public final class g {
    /**
     * The referenced class, with a primitive class boxed (int gives Integer).
     */
    public static Class x(b_2 ref) {
        return MethodType.methodType(ref.a()).wrap().returnType();
    }
}

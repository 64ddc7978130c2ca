/*
 * Maps a class reference to its boxed Java type; MethodType.wrap boxes primitives and leaves
 * reference classes unchanged.
 */
package runtime;

import java.lang.invoke.MethodType;

public final class JvmClassMapping {
    /**
     * The referenced class, with a primitive class boxed (int gives Integer).
     */
    public static Class getJavaObjectType(KClass ref) {
        return MethodType.methodType(ref.getJClass()).wrap().returnType();
    }
}

/*
 * Picks the reflection factory once, when the class is first used. It loads the full
 * implementation by name when that class exists, and otherwise uses the basic ReflectionFactory.
 */
package runtime;

import kotlin.jvm.internal.ReflectionFactory;

public abstract class Reflection {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory factoryImpl = null;
        try {
            factoryImpl = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (final ClassCastException ex) {
        } catch (final ClassNotFoundException ex2) {
        } catch (final InstantiationException ex3) {
        } catch (final IllegalAccessException ex4) {
        }
        // The factory is never null afterwards, whichever of the four caught exceptions occurred.
        if (factoryImpl == null) {
            factoryImpl = new ReflectionFactory();
        }
        factory = factoryImpl;
    }

    /**
     * Builds a ClassRef whichever factory was chosen.
     */
    public static ClassRef createClassRef(final Class cls) {
        factory.getClass();
        return new ClassRef(cls);
    }
}

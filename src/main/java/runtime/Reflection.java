package runtime;

import runtime.i_2;

public abstract class Reflection {
    public static final i_2 factory;

    static {
        i_2 factoryImpl = null;
        try {
            factoryImpl = (i_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (final ClassCastException ex) {
        } catch (final ClassNotFoundException ex2) {
        } catch (final InstantiationException ex3) {
        } catch (final IllegalAccessException ex4) {
        }
        if (factoryImpl == null) {
            factoryImpl = new i_2();
        }
        factory = factoryImpl;
    }

    public static ClassRef createClassRef(final Class cls) {
        factory.getClass();
        return new ClassRef(cls);
    }
}

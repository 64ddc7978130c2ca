package runtime;

/**
 * A class reference.
 */
public interface KClass extends ClassContainer {
}

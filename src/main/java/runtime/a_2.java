package runtime;

/**
 * Something that stands for a Java class.
 */
public interface a_2 {
    Class a();
}

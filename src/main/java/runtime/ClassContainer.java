/*
 * Implementers report the Java Class they represent through getJClass.
 */
package runtime;

/**
 * Something that stands for a Java class.
 */
public interface ClassContainer {
    Class getJClass();
}

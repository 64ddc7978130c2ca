/*
 * Kotlin function marker that also reports how many parameters it takes.
 */
package runtime;

public interface ArityFunction extends kotlin.Function {
    int getArity();
}

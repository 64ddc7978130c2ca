package h2;

import runtime.a_2;

/**
 * A class reference.
 */
public interface b_2 extends a_2 {
}

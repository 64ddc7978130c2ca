package runtime;

public interface ArityFunction extends T1.a_2 {
    int getArity();
}

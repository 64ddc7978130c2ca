package runtime;

import b2.k_2;
import b2.l_2;
import b2.m_2;
import b2.n_2;
import b2.p_2;
import b2.q_2;
import b2.r_2;
import b2.s_2;
import b2.t_2;
import b2.u_2;

import runtime.a_2;

import j2.o_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ClassRef implements h2.b_2, a_2 {
    public static final Map classIndices;
    public final Class jClass;

    // Maps each listed class to its position in the list
    static {
        final Iterable classes = U1.j_2.k0(
                new Class[]{b2.a_2.class, l_2.class, o_2.class, l2.g.class, p_2.class, q_2.class,
                        r_2.class, s_2.class, t_2.class, u_2.class, b2.b_2.class, b2.c.class,
                        b2.d_2.class, b2.e_2.class, b2.f_2.class, b2.g.class, b2.h.class,
                        b2.i_2.class, b2.j_2.class, k_2.class, m_2.class, n_2.class,
                        b2.o_2.class});
        final ArrayList arrayList = new ArrayList(U1.m_2.h0(classes));
        final Iterator iterator = classes.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            final Class cls = (Class) iterator.next();
            arrayList.add(new T1.b_2(cls, index));
            index = nextIndex;
        }
        classIndices = U1.u_2.S(arrayList);
    }


    public ClassRef(final Class cls) {
        this.jClass = cls;
    }

    @Override
    public final Class a() {
        return this.jClass;
    }

    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof ClassRef && w2.g.x(this).equals(w2.g.x((h2.b_2) obj));
    }

    @Override
    public final int hashCode() {
        return w2.g.x(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }
}

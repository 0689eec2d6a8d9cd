/*
 * Builds, once in a static initializer, a fixed set of class identifiers exposed through a single
 * shared INSTANCE. Both getters return that same set object.
 */
package builtins;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.arrays.r_2;

public final class BuiltInClassIds {

    public static final BuiltInClassIds INSTANCE = new BuiltInClassIds();

    /**
     * LinkedHashSet filled in the static block: iteration keeps insertion order and a repeated id
     * is kept once.
     */
    private static final Set builtInClassIds;

    private BuiltInClassIds() {}

    public final Set getBuiltInClassIds(){
        return builtInClassIds;
    }

    public final Set getClassIds(){
        return builtInClassIds;
    }

    static {
        // Each element of h_2.t is mapped through j_2.c into a list whose initial capacity comes
        // from r_2.u.
        Iterable iterable = h_2.t;
        Collection arrayList = new ArrayList(r_2.u(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            h_2 pt = (h_2)it.next();
            arrayList.add(j_2.c(pt));
        }
        Collection classIds = arrayList;
        yi.c_2 string = j_2.a_2.h.l();
        Intrinsics.checkNotNullExpressionValue(string, "string.toSafe()");
        // Three further values from j_2.a_2 are folded in one after another through r_2.t0, each
        // call replacing classIds with the collection it returns.
        classIds = (Collection) r_2.t0(classIds, string);
        yi.c_2 _boolean = j_2.a_2.j.l();
        Intrinsics.checkNotNullExpressionValue(_boolean, "_boolean.toSafe()");
        classIds = (Collection) r_2.t0(classIds, _boolean);
        yi.c_2 _enum = j_2.a_2.s.l();
        Intrinsics.checkNotNullExpressionValue(_enum, "_enum.toSafe()");
        classIds = (Collection) r_2.t0(classIds, _enum);
        Set destination = new LinkedHashSet();
        Iterator iterator = classIds.iterator();
        while (iterator.hasNext()){
            yi.c_2 it1 = (yi.c_2) iterator.next();
            // Each collected value is converted with yi.b_2.m before it is added to the set.
            destination.add(yi.b_2.m(it1));
        }
        builtInClassIds = destination;
    }
}

/*
 * Keeps, in a singleton set up by the static block, a set of class ids built from six names and
 * one separate class id. hasRepeatableAnnotation hands klass.c a callback and returns true if any
 * call to the callback's b method received a class id equal to a0_2.a.a().
 */
package app.valmero;

import ii.a0_2;
import ii.b0_2;

import java.util.LinkedHashSet;
import java.util.Set;

import jh.c0_2;
import kotlin.jvm.internal.Intrinsics;

import ri.r_2;

import yi.b_2;
import yi.c_2;

import zh.y0_2;

public final class AnnotationNames {

    public static final AnnotationNames INSTANCE;
    private static final Set annotationClassIds;
    private static final b_2 repeatableAnnotationClassId;

    private AnnotationNames() {
    }

    public final b_2 getRepeatableAnnotationClassId() {
        return repeatableAnnotationClassId;
    }

    public final Set getAnnotationClassIds() {
        return annotationClassIds;
    }

    public final boolean hasRepeatableAnnotation(r_2 klass) {
        Intrinsics.checkNotNullParameter(klass, "klass");
        // found.a is set to true only inside the callback, which is why it is read after klass.c
        // returns.
        c0_2 found = new c0_2();
        // Marks the result when the class carries the repeatable annotation
        klass.c(new r_2.c_2() {
            @Override
            public void a() {
            }

            @Override
            public r_2.a_2 b(b_2 classId, y0_2 source) {
                Intrinsics.checkNotNullParameter(classId, "classId");
                Intrinsics.checkNotNullParameter(source, "source");
                if (Intrinsics.areEqual(classId, a0_2.a.a())) {
                    found.a = true;
                }
                // Returns null for every class id, whether it matched or not.
                return null;
            }
        }, null);
        return found.a;
    }

    static {
        AnnotationNames annotationNames = new AnnotationNames();
        INSTANCE = annotationNames;
        Iterable<c_2> iterable = (Iterable) yg.r_2.m(new c_2[]{b0_2.a, b0_2.k, b0_2.l, b0_2.d, b0_2.f, b0_2.i});
        // LinkedHashSet keeps the ids in the order they are listed and drops any duplicates.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (c_2 name : iterable) {
            linkedHashSet.add(b_2.m(name));
        }
        annotationClassIds = linkedHashSet;
        b_2 classId = b_2.m(b0_2.j);
        Intrinsics.checkNotNullExpressionValue(classId, "topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)");
        repeatableAnnotationClassId = classId;
    }
}

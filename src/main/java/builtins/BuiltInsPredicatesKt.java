package builtins;

import jh.o_2;

import app.arrays.r_2;

public abstract class BuiltInsPredicatesKt {

    public static final boolean isBuiltInClass(BuiltInClassIds classIds, zh.e_2 classDescriptor) {
        o_2.g(classIds, "<this>");
        o_2.g(classDescriptor, "classDescriptor");
        // Returns false unless this first check passes; a missing class id is looked up as null.
        if (bj.e_2.x(classDescriptor)) {
            yi.b_2 classId = fj.c_2.k(classDescriptor);
            return r_2.R(classIds.getClassIds(), classId != null ? classId.g() : null);
        }
        return false;
    }
}

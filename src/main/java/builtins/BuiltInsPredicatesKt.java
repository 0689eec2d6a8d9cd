package builtins;

import kotlin.jvm.internal.Intrinsics;

import app.arrays.r_2;

public abstract class BuiltInsPredicatesKt {

    /**
     * Returns false when bj.e_2.x rejects the descriptor; otherwise passes the class id's g()
     * value, or null if no class id was found, to r_2.R together with the shared id set.
     */
    public static final boolean isBuiltInClass(BuiltInClassIds classIds, zh.e_2 classDescriptor) {
        Intrinsics.checkNotNullParameter(classIds, "<this>");
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        if (bj.e_2.x(classDescriptor)) {
            yi.b_2 classId = fj.c_2.k(classDescriptor);
            return r_2.R(classIds.getClassIds(), classId != null ? classId.g() : null);
        }
        return false;
    }
}

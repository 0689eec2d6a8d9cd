/*
 * Builds the lazy annotation view for a Java owner, with inheritance turned off.
 */
package app.annotations;

import app.annotations.Annotations;

import javamodel.AnnotationOwner;

import kotlinjvm.Intrinsics;

public abstract class AnnotationsKt {
    public static final Annotations createAnnotations(JavaResolverContext context, AnnotationOwner annotationsOwner) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
        // The mask value 4 makes the constructor ignore the passed false and apply its own default
        // for inherited.
        return new LazyJavaAnnotations(context, annotationsOwner, false, 4, null);
    }
}

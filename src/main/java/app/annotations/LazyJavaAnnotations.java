/*
 * Exposes a Java element's annotations as descriptors that are resolved lazily and cached one
 * annotation at a time. Lookups, iteration and emptiness checks all read the owner's Java
 * annotations and resolve them through the memoized function built in the constructor. Both
 * findAnnotation and iterator also draw on the mapper's findMapped. Javadoc deprecation therefore
 * counts as an annotation even when none are declared.
 */
package app.annotations;

import builtins.StandardNames;

import app.arrays.CollectionsKt;

import descriptors.AnnotationDescriptor;
import app.annotations.Annotations;

import functions.Function1;

import java.util.Iterator;

import javamodel.AnnotationOwner;
import javamodel.JavaAnnotationElement;

import kotlinjvm.DefaultConstructorMarker;
import kotlinjvm.Intrinsics;
import kotlinjvm.Lambda;

import mapping.AnnotationMapper;

import name.FqName;

import sequences.SequencesKt;

import storage.NullableMemoizedFunction;

public final class LazyJavaAnnotations implements Annotations {
    private final AnnotationOwner annotationOwner;
    /**
     * Memoized function from a JavaAnnotationElement to its AnnotationDescriptor, or null when it
     * cannot be resolved. A repeated element resolves only once.
     */
    private final NullableMemoizedFunction annotations;
    private final JavaResolverContext context;
    /**
     * Passed to the mapper on every resolution, so one instance resolves all its annotations in
     * the same inherited mode.
     */
    private final boolean inherited;

    public LazyJavaAnnotations(JavaResolverContext c, AnnotationOwner annotationOwner, boolean inherited) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(annotationOwner, "annotationOwner");
        this.context = c;
        this.annotationOwner = annotationOwner;
        this.inherited = inherited;
        // Resolves each Java annotation to its descriptor, cached per annotation
        final class AnnotationResolver extends Lambda implements Function1 {
            AnnotationResolver() {
                super(1);
            }

            public final AnnotationDescriptor resolve(JavaAnnotationElement annotation) {
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                return AnnotationMapper.INSTANCE.mapOrResolve(annotation, LazyJavaAnnotations.this.context, LazyJavaAnnotations.this.inherited);
            }

            @Override
            public Object invoke(Object annotation) {
                return resolve((JavaAnnotationElement) annotation);
            }
        }
        // The cache comes from the context's storage manager, so its lifetime and locking follow
        // that manager.
        this.annotations = c.getComponents().getStorageManager().createNullableMemoizedFunction(new AnnotationResolver());
    }

    @Override
    public AnnotationDescriptor findAnnotation(FqName fqName) {
        AnnotationDescriptor descriptor;
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        JavaAnnotationElement annotation = this.annotationOwner.findJavaAnnotation(fqName);
        // A name with no matching Java annotation, or one that resolves to null, falls back to
        // findMapped. An unresolvable annotation can therefore still yield a mapped descriptor.
        return (annotation == null || (descriptor = (AnnotationDescriptor) this.annotations.invoke(annotation)) == null) ? AnnotationMapper.INSTANCE.findMapped(fqName, this.annotationOwner, this.context) : descriptor;
    }

    @Override
    public boolean isEmpty() {
        // This stays false for an owner with no annotations but a Javadoc deprecation. That keeps
        // it in step with iterator, which always asks findMapped for the deprecated name.
        return this.annotationOwner.getAnnotations().isEmpty() && !this.annotationOwner.isDeprecatedInJavaDoc();
    }

    @Override
    public Iterator iterator() {
        // Each declared annotation is mapped through the cache, then the mapped deprecated
        // descriptor is appended, and null results are dropped. Unresolvable annotations are
        // skipped silently instead of ending iteration.
        return SequencesKt.filterNotNull(SequencesKt.plus(SequencesKt.map(CollectionsKt.asSequence((Iterable) this.annotationOwner.getAnnotations()), this.annotations), AnnotationMapper.INSTANCE.findMapped(StandardNames.FqNames.deprecated, this.annotationOwner, this.context))).iterator();
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    public LazyJavaAnnotations(JavaResolverContext context, AnnotationOwner annotationOwner, boolean inherited, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 4 of defaultMask selects false; for example mask 4 with inherited true still gives
        // false, and mask 0 keeps the passed value.
        this(context, annotationOwner, (defaultMask & 4) != 0 ? false : inherited);
    }
}

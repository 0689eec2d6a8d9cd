/*
 * Supplies the BuiltInsLoader implementation registered as a Java service, and fails loudly when
 * none is registered.
 */
package builtins;

import java.util.ServiceLoader;

import kotlin.jvm.internal.Intrinsics;
import jh.q_2;

import app.arrays.r_2;

final class LoaderInitializer extends q_2 implements ih.a_2 {

    public static final LoaderInitializer INSTANCE = new LoaderInitializer();

    LoaderInitializer() {
        super(0);
    }

    @Override
    public final BuiltInsLoader f() {
        // Uses the class loader of BuiltInsLoader, so only service entries visible to that loader
        // are found.
        ServiceLoader implementations = ServiceLoader.load(
                BuiltInsLoader.class,
                BuiltInsLoader.class.getClassLoader()
        );
        Intrinsics.checkNotNullExpressionValue(implementations, "implementations");
        BuiltInsLoader any = (BuiltInsLoader) r_2.a0(implementations);
        // A null result from r_2.a0 means no implementation was found, which is treated as fatal
        // instead of being returned.
        if (any==null) {
            throw new IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
        }
        return any;
    }
}

/*
 * Declares how a package fragment provider is created, and keeps one process-wide loader behind
 * Companion.
 */
package builtins;

import zh.f0_2;
import zh.k0_2;

public interface BuiltInsLoader {

    k0_2 createPackageFragmentProvider(oj.n storageManager,
                                       f0_2 moduleDescriptor,
                                       Iterable classDescriptorFactories,
                                       bi.c_2 platformDependentDeclar,
                                       bi.a_2 additionalClassPartsProvider,
                                       boolean bool);

    final class BuiltInsLoaderHolder {

        static final BuiltInsLoaderHolder INSTANCE = new BuiltInsLoaderHolder();

        /**
         * Created from LoaderInitializer.INSTANCE, whose f() finds the implementation through
         * ServiceLoader; getLazyLoader casts whatever getValue returns.
         */
        private static final xg.g_2 lazyLoader = xg.h_2
                .b(xg.k_2.PUBLICATION, LoaderInitializer.INSTANCE);
        public final BuiltInsLoader getLazyLoader() {
            return (BuiltInsLoader) lazyLoader.getValue();
        }

        private BuiltInsLoaderHolder() {}
    }

    BuiltInsLoaderHolder Companion = BuiltInsLoaderHolder.INSTANCE;
}

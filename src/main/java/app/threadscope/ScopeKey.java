/*
 * Holds an on/off flag and three per-thread holders, each wrapping an identity-keyed map. Every
 * ScopeKey equals every other, whatever its flag.
 */
package app.threadscope;

import io.reactivex.BackpressureStrategy;

import java.util.IdentityHashMap;
import java.util.Map;

public class ScopeKey implements ScopeStrategy {
    private static final BackpressureStrategy DEFAULT_STRATEGY = BackpressureStrategy.LATEST;
    /**
     * initialValue runs on each thread's first get, so every thread gets its own holder and map.
     */
    private ThreadLocal computedMaps = new ThreadLocal() {
        @Override
        protected IdentityMapHolder initialValue() {
            return new IdentityMapHolder();
        }
    };
    private final boolean enabled;
    private ThreadLocal pendingMaps = new ThreadLocal() {
        @Override
        protected IdentityMapHolder initialValue() {
            return new IdentityMapHolder();
        }
    };
    private ThreadLocal resolvedMaps = new ThreadLocal() {
        @Override
        protected IdentityMapHolder initialValue() {
            return new IdentityMapHolder();
        }
    };

    public ScopeKey(boolean z) {
        this.enabled = z;
    }

    @Override
    public boolean equals(Object obj) {
        // The enabled flag is ignored, so keys built with true and with false are interchangeable
        // in maps and sets.
        return obj instanceof ScopeKey;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals.
        return 37;
    }

    private static class IdentityMapHolder {
        private final Map identityMap;

        IdentityMapHolder() {
            this.identityMap = new IdentityHashMap();
        }
    }
}

/*
 * Provides one shared DefaultBuiltIns, built while the class loads and reachable through
 * getDefaultInstance or Companion.
 */
package builtins;

import jh.DefaultConstructorMarker;

public final class DefaultBuiltIns extends g_2 {

    public static final class DefaultBuiltInsFactory {

        public DefaultBuiltInsFactory(DefaultConstructorMarker marker) {
            this();
        }

        private DefaultBuiltInsFactory(){}

        public final DefaultBuiltIns getDefaultInstance(){
            return DefaultBuiltIns.getDefaultInstance();
        }
    }

    private static final DefaultBuiltIns defaultInstance;

    public DefaultBuiltIns(boolean withStandardExtensions) {
        super(new oj.f_2("DefaultBuiltIns"));
        // f(false) runs only when standard extensions are requested.
        if (withStandardExtensions) {
            f(false);
        }
    }

    // Bit 1 of mask makes withStandardExtensions take its default, true
    public DefaultBuiltIns(boolean withStandardExtensions, int mask, DefaultConstructorMarker marker){
        this((mask & 1) != 0 ? true : withStandardExtensions);
    }

    public static final DefaultBuiltIns getDefaultInstance(){
        return defaultInstance;
    }

    public static final DefaultBuiltInsFactory Companion = new DefaultBuiltInsFactory(null);

    static {
        // Mask 1 sets bit 1, so the false argument is replaced by true and the shared instance
        // does run f(false).
        defaultInstance = new DefaultBuiltIns(false, 1, null);
    }
}

/*
 * Stores one boolean flag, fixed at construction, for FlagProvider.
 */
package settings;

import flags.FlagProvider;

public final class FlagHolder implements FlagProvider {
   private final boolean enabled;

   public FlagHolder(boolean enabled) {
      this.enabled = enabled;
   }
}

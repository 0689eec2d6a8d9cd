/*
 * Registers a policy named "pick_first" at priority 5 that always reports itself as available.
 */
package balancer.pickfirst;

import balancer.PolicyProvider;

import org.jetbrains.annotations.NotNull;

public final class PickFirstProvider extends PolicyProvider {
    @NotNull
    @Override
    public String getPolicyName(){
        return "pick_first";
    }

    @Override
    public int getPriority(){
        return 5;
    }

    @Override
    public boolean isAvailable(){
        return true;
    }
}

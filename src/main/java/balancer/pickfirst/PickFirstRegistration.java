/*
 * Subclass of Registration for pick_first that adds no members.
 */
package balancer.pickfirst;

import balancer.Registration;

public final class PickFirstRegistration extends Registration {
}

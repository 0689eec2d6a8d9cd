/*
 * Subtype of OwnerDescriptor that declares no members of its own.
 */
package descriptors.property;

import descriptors.OwnerDescriptor;

public interface ClassDescriptor extends OwnerDescriptor {
}

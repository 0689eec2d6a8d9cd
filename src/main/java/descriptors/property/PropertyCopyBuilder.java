/*
 * Callable member that can produce a new copy builder from type references, a value parameter list
 * and extra data.
 */
package descriptors.property;

import descriptors.CallableMember;

import java.util.List;

import types.TypeReference;

import util.ExtraData;

public interface PropertyCopyBuilder extends CallableMember {
    PropertyCopyBuilder newCopyBuilder(TypeReference originalDescriptor, List valueParameters, TypeReference newDispatchReceiverParameter, ExtraData typeParameters);
}

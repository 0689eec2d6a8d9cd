/*
 * Builds a property descriptor from an accessor pair and the property it overrides. The modality,
 * visibility and source come from the getter, and the name comes from the overridden property
 * declaration.
 */
package descriptors.property;

import annotations.AnnotationList;

import descriptors.CallableMember;
import descriptors.MethodDescriptor;
import descriptors.OwnerDescriptor;
import descriptors.PropertyDeclaration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PropertyDescriptorImpl extends PropertyDescriptorBase {
    private final MethodDescriptor getterMethod;
    private final MethodDescriptor setterMethod;
    private final PropertyDeclaration overriddenProperty;

    public PropertyDescriptorImpl(@NotNull OwnerDescriptor ownerDescriptor, @NotNull MethodDescriptor getterMethod, @Nullable MethodDescriptor setterMethod, @NotNull PropertyDeclaration overriddenProperty){
        // The superclass receives a flag that is true only when a setter was given, along with an
        // empty annotation list and kind DECLARATION. It also gets false and null for the other
        // trailing arguments, so annotations are never copied from the accessors.
        super(ownerDescriptor, AnnotationList.Companion.getEmpty(), getterMethod.getModality(), getterMethod.getVisibility(), setterMethod != null, overriddenProperty.getName(), getterMethod.getSource(), null, CallableMember.Kind.DECLARATION, false, null);
        this.getterMethod = getterMethod;
        this.setterMethod = setterMethod;
        this.overriddenProperty = overriddenProperty;
    }
}

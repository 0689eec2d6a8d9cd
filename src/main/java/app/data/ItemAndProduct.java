/*
 * Pairs one booking item with one product as an immutable value whose equality, hash and text form
 * cover both parts, while only the product can be read back from outside.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class ItemAndProduct {
    private final BookingItem item;

    private final Product product;

    /**
     * Both arguments go through Kotlin's Intrinsics null check, so a null one throws before either
     * field is assigned.
     */
    public ItemAndProduct(final BookingItem item, final Product product) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(product, "product");
        this.item = item;
        this.product = product;
    }

    public final Product getProduct() {
        return product;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemAndProduct)) {
            return false;
        }
        final ItemAndProduct _other = (ItemAndProduct) other;
        if (!Intrinsics.areEqual(item, _other.item)) {
            return false;
        }
        if (!Intrinsics.areEqual(product, _other.product)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The two hashes combine as item hash times 31 plus product hash, so an item hashing to 2
        // with a product hashing to 5 gives 67.
        int _result = item.hashCode();
        _result = _result * 31 + product.hashCode();
        return _result;
    }

    @Override
    public String toString() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("ItemAndProduct(");
        _sb.append("item=");
        _sb.append(item);
        _sb.append(", ");
        _sb.append("product=");
        _sb.append(product);
        _sb.append(')');
        return _sb.toString();
    }
}

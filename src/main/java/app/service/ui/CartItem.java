/*
 * Holds one row of the product selection list: a product, whether it is selected, a quantity, and
 * whether the row is a header or an item. Selection and quantity are mutable through several alias
 * accessors that read and write the same two fields. The mask-taking constructor and static copy
 * let a caller choose, per argument, between a given value and a fallback. The nested factory
 * turns a flat product list into rows with a header before each run of same-category products,
 * which CartAdapter then renders.
 */
package app.service.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.data.Product;
import app.profile.confirm.ItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class CartItem {

    public static final int MAX_QUANTITY = 8;

    private Product product;
    private boolean selected;
    private int quantity;
    private ItemType type;

    /**
     * Rejects a null product or type, which hashCode relies on, since it calls hashCode on both.
     */
    public CartItem(Product product,
                    boolean isSelected,
                    int quantity,
                    ItemType type) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(type, "type");
        this.product = product;
        this.selected = isSelected;
        this.quantity = quantity;
        this.type = type;
    }

    // Bits of mask mark arguments that take their defaults: 2 = isSelected, 4 = quantity, 8 = type
    public CartItem(Product product,
                    boolean isSelected,
                    int quantity,
                    ItemType type,
                    int mask,
                    DefaultConstructorMarker marker) {
        // Bit 1 has no meaning here, so product always comes from the argument. Example: mask 14
        // with type null yields selected false, quantity 0 and type ITEM.
        this(product,
                (mask & 2) != 0 ? false : isSelected,
                (mask & 4) != 0 ? 0 : quantity,
                (mask & 8) != 0 ? ItemType.ITEM : type);
    }

    public final Product getProduct() {
        return product;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final ItemType getType() {
        return type;
    }

    /**
     * Changing selected or quantity changes what equals and hashCode report for this object
     * afterwards.
     */
    public final void setSelected(boolean z) {
        selected = z;
    }

    public final void setQuantity(int num) {
        quantity = num;
    }

    /**
     * getSelected reads the same field as isSelected, and getCount, setCount, getProductQty and
     * setProductQty all read or write quantity.
     */
    public final boolean getSelected() {
        return selected;
    }

    public final int getCount() {
        return quantity;
    }

    public final void setCount(int count) {
        quantity = count;
    }

    /** The add-booking step's name for the quantity. */
    public final int getProductQty() {
        return quantity;
    }

    public final void setProductQty(int productQty) {
        quantity = productQty;
    }

    /**
     * Copies the list into a new ArrayList so that any List can be passed to the factory.
     */
    public static ArrayList<CartItem> from(List<Product> products) {
        return fromList(new ArrayList<>(products));
    }

    /**
     * Builds a new CartItem with the same four field values; the Product reference is shared
     * between the two items.
     */
    public final CartItem copy() {
        return copy(product, selected, quantity, type);
    }

    public static ArrayList<CartItem> fromList(ArrayList<Product> products) {
        return factory.buildWithHeaders(products);
    }

    public final CartItem copy(Product product, boolean selected, int quantity, ItemType type){
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(type, "type");
        return new CartItem(product, selected, quantity, type);
    }

    // Bits of mask mark arguments taken from cartItem: 1 = product, 2 = isSelected, 4 = quantity, 8 = type
    public static CartItem copy(CartItem cartItem,
                                Product product,
                                boolean isSelected,
                                int quantity,
                                ItemType type,
                                int mask,
                                Object obj){

        if((mask & 1) != 0){
            product = cartItem.product;
        }
        if((mask & 2) != 0){
            isSelected = cartItem.selected;
        }
        if((mask & 4) != 0){
            quantity = cartItem.quantity;
        }
        if((mask & 8) != 0){
            type = cartItem.type;
        }
        // Delegates to the instance copy so the same null checks apply to the merged values; a
        // null product with bit 1 clear throws.
        return cartItem.copy(product, isSelected, quantity, type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CartItem)) {
            return false;
        }
        CartItem other = (CartItem)o;
        if (!Intrinsics.areEqual(product, other.product)) {
            return false;
        }
        if (selected != other.selected) {
            return false;
        }
        if (quantity != other.quantity) {
            return false;
        }
        return type == other.type;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with multiplier 31, so equal items hash alike;
        // selected adds 1 or 0.
        int result = product.hashCode();
        int hash = (result * 31) + (selected ? 1 : 0);
        return (((hash * 31) + quantity) * 31) + type.hashCode();
    }

    @Override
    public String toString() {
        return "ProductSelectionData(product=" +
                product + ", isSelected=" +
                selected + ", quantity=" +
                quantity + ", type=" +
                type + ")";
    }

    public static final ProductSelectionFactory factory = new ProductSelectionFactory(null);

    public static final class ProductSelectionFactory {
        public ProductSelectionFactory(DefaultConstructorMarker marker) {
            this();
        }
        private ProductSelectionFactory(){}
        /**
         * Walks products in order and adds a HEADER row whenever a product's category name differs
         * from the last one seen, then an ITEM row for the product. Example: categories A, A, B
         * give header A, item, item, header B, item; A, B, A gives three headers, because only
         * adjacent runs share one.
         */
        public final ArrayList buildWithHeaders(ArrayList data) {
            Intrinsics.checkNotNullParameter(data, "<this>");
            ArrayList items = new ArrayList<>();
            String recentCategory = "";
            Iterator it = data.iterator();
            while (it.hasNext()) {
                Product product = (Product)it.next();
                if (!Intrinsics.areEqual(product.getCategoryName(), recentCategory)) {
                    recentCategory = product.getCategoryName();
                    // Mask 6 takes the defaults false and 0 for selection and quantity while
                    // keeping HEADER; the header carries the first product of its run so the
                    // adapter can read the category name.
                    items.add(new CartItem(product, false, 0, ItemType.HEADER, 6, null));
                }
                // Mask 14 replaces the null type with ITEM, along with false and 0.
                items.add(new CartItem(product, false, 0, null, 14, null));
            }
            return items;
        }
    }
}

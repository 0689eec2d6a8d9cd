/*
 * Models one line of a booking (an id, a quantity, a unit price and the ids of its product and
 * booking) as an immutable value with field-wise equality, and gathers its builders in one shared
 * factory. fromJsonArray and fromApiModels walk a list of raw items. For each one they build its
 * Product first through Product.factory, then build the item with that product's id, so the three
 * lists they return line up index by index. The other factory methods convert or sort lists of
 * ItemWithProduct pairs.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import lanbetix.com.beautycall.api.models.ItemApiModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookingItem {
    /**
     * Null is passed for the marker, which the public factory constructor ignores before
     * delegating to the private one.
     */
    public static final BookingItemFactory factory = new BookingItemFactory(null);
    private final int id;
    private final int bookingId;
    private final int quantity;
    private final double price;
    private final int productId;

    /**
     * Parameter order differs from field declaration order: price comes third and bookingId last,
     * so positional calls must follow this signature.
     */
    public BookingItem(int id, int quantity, double price, int productId, int bookingId) {
        this.id = id;
        this.quantity = quantity;
        this.price = price;
        this.productId = productId;
        this.bookingId = bookingId;
    }

    public final int getId() {
        return this.id;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final double getPrice() {
        return this.price;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final int getBookingId() {
        return this.bookingId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingItem)) {
            return false;
        }
        BookingItem bookingItem = (BookingItem) other;
        // Double.compare treats two NaN prices as equal and 0.0 and -0.0 as different, unlike ==;
        // all five fields must match.
        if (this.id != bookingItem.id || this.quantity != bookingItem.quantity || Double.compare(this.price, bookingItem.price) != 0 || this.productId != bookingItem.productId || this.bookingId != bookingItem.bookingId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the five fields with multiplier 31 in the order equals checks them, and int
        // overflow simply wraps. Example: id 1 and quantity 2 start at 1*31+2 = 33, which is then
        // multiplied by 31 before the price hash is added.
        return (((((((this.id * 31) + this.quantity) * 31) + Double.hashCode(this.price)) * 31) + this.productId) * 31) + this.bookingId;
    }

    public String toString() {
        return "Item(id=" + this.id + ", quantity=" + this.quantity + ", price=" + this.price + ", productId=" + this.productId + ", bookingId=" + this.bookingId + ")";
    }

    public static final class BookingItemFactory {
        public BookingItemFactory(DefaultConstructorMarker marker) {
            this();
        }

        private BookingItemFactory() {
        }

        public final List<ItemAndProduct> toOrderLines(List<ItemWithProduct> list) {
            // Throws if the list is null; the result keeps the input order, and an empty input
            // gives an empty list.
            Intrinsics.checkNotNullParameter(list, "<this>");
            ArrayList arrayList = new ArrayList();
            for (ItemWithProduct itemWithProduct : (List<ItemWithProduct>) list) {
                arrayList.add(new ItemAndProduct(itemWithProduct.getItem(), itemWithProduct.getProduct()));
            }
            return arrayList;
        }

        public final BookingItem fromJson(JSONObject data, int productId, int bookingId) throws JSONException {
            Intrinsics.checkNotNullParameter(data, "data");
            // Only id, quantity and price come from the JSON, and a missing key or non-numeric
            // value makes getInt or getDouble throw JSONException. The product and booking ids
            // come from the caller.
            return new BookingItem(data.getInt("id"), data.getInt("quantity"), data.getDouble("price"), productId, bookingId);
        }

        /**
         * Each element must hold a nested product object; any missing key aborts the whole array
         * with JSONException, so no partial bundle is returned.
         */
        public final ItemsBundle fromJsonArray(JSONArray jsonArray, int bookingId) throws JSONException {
            Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
            ArrayList products = new ArrayList();
            ArrayList items = new ArrayList();
            ArrayList itemAndProducts = new ArrayList();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject itemJSON = jsonArray.getJSONObject(i);
                Product.ProductFactory productFactory = Product.factory;
                JSONObject productJSON = itemJSON.getJSONObject("product");
                Intrinsics.checkNotNullExpressionValue(productJSON, "itemJSON.getJSONObject(\"product\")");
                // The product is parsed before the item because the item stores only the product's
                // id, not a reference to it.
                Product product = productFactory.fromJson(productJSON);
                products.add(product);
                Intrinsics.checkNotNullExpressionValue(itemJSON, "itemJSON");
                BookingItem item = fromJson(itemJSON, product.getId(), bookingId);
                items.add(item);
                itemAndProducts.add(new ItemAndProduct(item, product));
            }
            // Each list has one entry per array element, in array order; an empty array yields
            // three empty lists.
            return new ItemsBundle(items, products, itemAndProducts);
        }

        public final ItemsBundle fromApiModels(List data, int bookingId) {
            Intrinsics.checkNotNullParameter(data, "data");
            ArrayList products = new ArrayList();
            ArrayList items = new ArrayList();
            ArrayList itemAndProducts = new ArrayList();
            for (ItemApiModel itemApiModel : (List<ItemApiModel>) data) {
                // Same order as fromJsonArray, with the product first so its id can be stored on
                // the item; there is no JSON parsing here, so no checked exception.
                Product product = Product.factory.fromApiModel(itemApiModel.getProduct());
                products.add(product);
                BookingItem item = BookingItem.factory.fromApiModel(itemApiModel, product.getId(), bookingId);
                items.add(item);
                itemAndProducts.add(new ItemAndProduct(item, product));
            }
            return new ItemsBundle(items, products, itemAndProducts);
        }

        public final BookingItem fromApiModel(ItemApiModel data, int productId, int bookingId) {
            Intrinsics.checkNotNullParameter(data, "data");
            return new BookingItem(data.getId(), data.getQuantity(), data.getPrice(), productId, bookingId);
        }

        // Orders by the product's display time, largest first.
        public static final class DisplayTimeDescendingComparator implements Comparator {
            @Override
            public final int compare(Object first, Object second) {
                // The arguments are swapped, second before first, which reverses the natural
                // order. For display times 30 (first) and 90 (second), compareValues(90, 30) is
                // positive, so the 90 item sorts ahead.
                return ComparisonsKt.compareValues(Integer.valueOf(((ItemWithProduct) second).getProduct().getDisplayTime()), Integer.valueOf(((ItemWithProduct) first).getProduct().getDisplayTime()));
            }
        }

        public final List<ItemWithProduct> sortedByDisplayTimeDesc(List<ItemWithProduct> list) {
            Intrinsics.checkNotNullParameter(list, "<this>");
            // sortedWith returns a new list and leaves the input list unchanged.
            return CollectionsKt.sortedWith(list, new DisplayTimeDescendingComparator());
        }
    }
}

/*
 * Holds a catalogue product (names, prices, duration, skill, display settings and capacity) as an
 * immutable value compared field by field. Its factory builds products from JSON or from API
 * models and substitutes 0.0 when no discounted price is given; getEffectivePrice then falls back
 * to the regular price. getRemovedProducts compares two lists using the same field-wise equality.
 * The skill helpers resolve skillId against SkillType and the product id against SkillCatalog.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import lanbetix.com.beautycall.api.models.ProductApiModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.profile.confirm.SkillCatalog;
import app.profile.confirm.SkillType;

public final class Product {
    /**
     * Shared factory, also used by BookingItem's builders to create products.
     */
    public static final ProductFactory factory = new ProductFactory(null);
    private final int capacity;
    private final String name;
    private final double price;
    private final double discountedPrice;
    private final String description;
    private final String categoryName;
    private final int timeNeeded;
    private final int skillId;
    private final boolean active;
    private final int displayTime;
    private final String detailedService;
    private final int id;

    public Product(int id, String name, double price, double discountedPrice, String description, String categoryName, int timeNeeded, int skillId, boolean active, int displayTime, String detailedService, int capacity) {
        // The four string fields must be non-null; a null throws before any field is assigned.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(detailedService, "detailedService");
        this.id = id;
        this.name = name;
        this.price = price;
        this.discountedPrice = discountedPrice;
        this.description = description;
        this.categoryName = categoryName;
        this.timeNeeded = timeNeeded;
        this.skillId = skillId;
        this.active = active;
        this.displayTime = displayTime;
        this.detailedService = detailedService;
        this.capacity = capacity;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final double getPrice() {
        return this.price;
    }

    public final double getDiscountedPrice() {
        return this.discountedPrice;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final int getTimeNeeded() {
        return this.timeNeeded;
    }

    public final int getSkillId() {
        return this.skillId;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final int getDisplayTime() {
        return this.displayTime;
    }

    public final String getDetailedService() {
        return this.detailedService;
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final SkillType getSkillType() {
        // skillId is used as an enum ordinal: 0 maps to the first SkillType constant. A negative
        // id, or one equal to or larger than the number of constants, throws
        // ArrayIndexOutOfBoundsException.
        return SkillType.values()[this.skillId];
    }

    public final boolean isInSkillCatalog() {
        return SkillCatalog.INSTANCE.getProductIds().contains(this.id);
    }

    // The discounted price applies only when it is positive.
    public final double getEffectivePrice() {
        double d = this.discountedPrice;
        // With price 100 and discount 80 the result is 80. With discount 0, the factories' default
        // for a missing discount, the result is 100. A negative or NaN discount also gives 100,
        // because the > test is false.
        return !(d > 0.0d) ? this.price : d;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Product)) {
            return false;
        }
        Product product = (Product) other;
        // All twelve fields must match; Double.compare makes NaN equal NaN and 0.0 differ from
        // -0.0 for both prices.
        if (this.id != product.id || !Intrinsics.areEqual(this.name, product.name) || Double.compare(this.price, product.price) != 0 || Double.compare(this.discountedPrice, product.discountedPrice) != 0 || !Intrinsics.areEqual(this.description, product.description) || !Intrinsics.areEqual(this.categoryName, product.categoryName) || this.timeNeeded != product.timeNeeded || this.skillId != product.skillId || this.active != product.active || this.displayTime != product.displayTime || !Intrinsics.areEqual(this.detailedService, product.detailedService) || this.capacity != product.capacity) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the fields in the same order equals checks them, with multiplier 31, and lets int
        // overflow wrap. The string hashCode calls rely on the constructor's non-null checks.
        int hashCode = ((((((((((((((this.id * 31) + this.name.hashCode()) * 31) + Double.hashCode(this.price)) * 31) + Double.hashCode(this.discountedPrice)) * 31) + this.description.hashCode()) * 31) + this.categoryName.hashCode()) * 31) + this.timeNeeded) * 31) + this.skillId) * 31;
        boolean active = this.active;
        int i = 0;
        // The boolean contributes 1 when active and 0 otherwise.
        if (active) {
            i = 1;
        }
        return ((((((hashCode + i) * 31) + this.displayTime) * 31) + this.detailedService.hashCode()) * 31) + this.capacity;
    }

    public String toString() {
        return "Product(id=" + this.id + ", name=" + this.name + ", price=" + this.price + ", discountedPrice=" + this.discountedPrice + ", description=" + this.description + ", categoryName=" + this.categoryName + ", timeNeeded=" + this.timeNeeded + ", skillId=" + this.skillId + ", isActive=" + this.active + ", displayTime=" + this.displayTime + ", detailedService=" + this.detailedService + ", capacity=" + this.capacity + ")";
    }

    public static final class ProductFactory {
        public ProductFactory(DefaultConstructorMarker marker) {
            this();
        }

        private ProductFactory() {
        }

        public final Product fromJson(JSONObject data) throws JSONException {
            Intrinsics.checkNotNullParameter(data, "data");
            int id = data.getInt("id");
            String name = data.getString("name");
            Intrinsics.checkNotNullExpressionValue(name, "data.getString(\"name\")");
            double price = data.getDouble("price");
            // discounted_price is the only optional key and defaults to 0.0, so getEffectivePrice
            // uses the full price. Any other key that is missing or of the wrong type throws
            // JSONException.
            double discountedPrice = data.optDouble("discounted_price", 0.0d);
            String description = data.getString("description");
            Intrinsics.checkNotNullExpressionValue(description, "data.getString(\"description\")");
            String categoryName = data.getString("category_name");
            Intrinsics.checkNotNullExpressionValue(categoryName, "data.getString(\"category_name\")");
            int timeNeeded = data.getInt("time_needed");
            int skillId = data.getInt("skill_id");
            boolean active = data.getBoolean("is_active");
            int displayTime = data.getInt("display_time");
            // Read from the plural key detailed_services.
            String detailedService = data.getString("detailed_services");
            Intrinsics.checkNotNullExpressionValue(detailedService, "data.getString(\"detailed_services\")");
            return new Product(id, name, price, discountedPrice, description, categoryName, timeNeeded, skillId, active, displayTime, detailedService, data.getInt("capacity"));
        }

        public final Product fromApiModel(ProductApiModel data) {
            Intrinsics.checkNotNullParameter(data, "data");
            int id = data.getId();
            String name = data.getName();
            double price = data.getPrice();
            Double discountedPrice = data.getDiscountedPrice();
            // A null discount from the API model becomes 0.0, the same default fromJson uses. Null
            // strings from the model make the constructor throw.
            return new Product(id, name, price, discountedPrice != null ? discountedPrice.doubleValue() : 0.0d, data.getDescription(), data.getCategoryName(), data.getTimeNeeded(), data.getSkillId(), data.isActive(), data.getDisplayTime(), data.getDetailedServices(), data.getCapacity());
        }

        /**
         * Converts elements in list order; an element that is not a ProductApiModel fails the cast
         * with ClassCastException.
         */
        public final ArrayList<Product> fromApiModels(List data) {
            Intrinsics.checkNotNullParameter(data, "data");
            ArrayList arrayList = new ArrayList();
            Iterator it = data.iterator();
            while (it.hasNext()) {
                arrayList.add(Product.factory.fromApiModel((ProductApiModel) it.next()));
            }
            return arrayList;
        }

        /**
         * Returns the saved products that have no equal in newList, in saved order. Equality
         * covers every field, so a product kept with the same id but a changed price still counts
         * as removed. Example: saved [A, B] and new [B'], where B' differs from B only in price,
         * gives [A, B].
         */
        public final ArrayList<Product> getRemovedProducts(List<Product> savedList, List<Product> newList) {
            Intrinsics.checkNotNullParameter(savedList, "savedList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            ArrayList arrayList = new ArrayList();
            for (Product product : (List<Product>) savedList) {
                // contains scans newList with equals for each saved product, so the cost grows
                // with the product of both sizes; each duplicate in savedList is reported
                // separately.
                if (!newList.contains(product)) {
                    arrayList.add(product);
                }
            }
            return arrayList;
        }
    }
}

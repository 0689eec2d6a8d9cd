/*
 * Pairs a booking item with its product so both travel as one value, with equality and hashing
 * built from the two parts.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class ItemWithProduct {
   private final BookingItem item;
   private final Product product;

   /**
    * Both parts are required; a null for either one throws before any field is set.
    */
   public ItemWithProduct(BookingItem item, Product product) {
      super();
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(product, "product");
      this.item = item;
      this.product = product;
   }

   public final BookingItem getItem() {
      return this.item;
   }

   public final Product getProduct() {
      return this.product;
   }

   // Destructuring from Kotlin: val (item, product) = itemWithProduct
   public final BookingItem component1() { return this.item; }

   public final Product component2() { return this.product; }

   @Override
   public String toString() {
      return "ItemWithProduct(item=" + this.item + ", product=" + this.product + ")";
   }

   @Override
   public int hashCode() {
      // The item's hash times 31, plus the product's hash. This matches equals, which requires
      // both parts to be equal.
      int itemHash = this.item.hashCode();
      return itemHash * 31 + this.product.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ItemWithProduct)) {
         return false;
      } else {
         ItemWithProduct that = (ItemWithProduct)other;
         if (!Intrinsics.areEqual(this.item, that.item)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.product, that.product);
         }
      }
   }
}

/*
 * Immutable value holder for a partner's name, earnings and photo, linked to a news item by
 * newsId, with equality, hashing and a readable string built over all five fields.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class NewsHighestEarningPartner {
   private final int id;
   private final String name;
   private final double earnings;
   private final String photoUrl;
   /**
    * Refers to a News row by its id; no lookup of that row happens in this class.
    */
   private final int newsId;

   public NewsHighestEarningPartner(int id, String name, double earnings, String photoUrl, int newsId) {
      super();
      this.id = id;
      this.name = name;
      this.earnings = earnings;
      this.photoUrl = photoUrl;
      this.newsId = newsId;
   }

   public final double getEarnings() {
      return this.earnings;
   }

   public final int getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final int getNewsId() {
      return this.newsId;
   }

   public final String getPhotoUrl() {
      return this.photoUrl;
   }

   /**
    * Earnings are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
    * matches Double.hashCode in hashCode below.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NewsHighestEarningPartner)) {
         return false;
      } else {
         NewsHighestEarningPartner partner = (NewsHighestEarningPartner)other;
         if (this.id != partner.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, partner.name)) {
            return false;
         } else if (Double.compare(this.earnings, partner.earnings) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.photoUrl, partner.photoUrl)) {
            return false;
         } else {
            return this.newsId == partner.newsId;
         }
      }
   }

   public int hashCode() {
      // name and photoUrl may be null and count as 0 here. Two partners with null names therefore
      // still hash alike when their other fields match.
      return (((Integer.hashCode(this.id) * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31 + Double.hashCode(this.earnings)) * 31 + (this.photoUrl == null ? 0 : this.photoUrl.hashCode())) * 31 + Integer.hashCode(this.newsId);
   }

   public String toString() {
      int id = this.id;
      String name = this.name;
      double earnings = this.earnings;
      String photoUrl = this.photoUrl;
      int newsId = this.newsId;
      StringBuilder builder = new StringBuilder();
      builder.append("NewsHighestEarningPartner(id=");
      builder.append(id);
      builder.append(", name=");
      builder.append(name);
      builder.append(", earnings=");
      builder.append(earnings);
      builder.append(", photoUrl=");
      builder.append(photoUrl);
      // The label is written as newsID, although the field is newsId.
      builder.append(", newsID=");
      builder.append(newsId);
      builder.append(")");
      return builder.toString();
   }
}

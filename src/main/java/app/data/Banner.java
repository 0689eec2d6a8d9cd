/*
 * Holds one promotional banner record and turns the JSON objects from a server response into such
 * records. The nested class, reached through the static factory field, parses a single object or a
 * whole array. It can also compare a stored list against a freshly parsed one. equals and hashCode
 * cover all eight fields, and filterNew relies on that equality through List.contains, so any
 * changed field makes a stored banner count as absent from the new list.
 */
package app.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.profile.confirm.DateUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Banner {
   private final int id;
   private Date startDate;
   private Date endDate;
   private boolean isActive;
   private String imageUrl;
   private String url;
   private final int position;
   /**
    * The type allows null, but parse always fills this from getInt, so parsed banners carry a
    * number here.
    */
   private final Integer partnerNewsId;
   /**
    * A single stateless parser instance, created in the static block and used as
    * Banner.factory.parse(...).
    */
   public static final Banner.FrontEndVersionClass factory;

   public final Date getStartDate() {
      return this.startDate;
   }

   public final Date getEndDate() {
      return this.endDate;
   }

   public final boolean isActive() {
      return this.isActive;
   }

   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final String getUrl() {
      return this.url;
   }

   public final int getId() {
      return this.id;
   }

   public final int getPosition() {
      return this.position;
   }

   public final Integer getPartnerNewsId() {
      return this.partnerNewsId;
   }

   /**
    * imageUrl and url must be non-null, and checkNotNullParameter throws, naming the parameter,
    * when either is null. The two dates and partnerNewsId may be null.
    */
   public Banner(int id, Date startDate, Date endDate, boolean isActive, String imageUrl, String url, int position, Integer partnerNewsId) {
      super();
      Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
      Intrinsics.checkNotNullParameter(url, "url");
      this.id = id;
      this.startDate = startDate;
      this.endDate = endDate;
      this.isActive = isActive;
      this.imageUrl = imageUrl;
      this.url = url;
      this.position = position;
      this.partnerNewsId = partnerNewsId;
   }

   @Override
   public String toString() {
      return "Banner(id=" + this.id + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", isActive=" + this.isActive + ", imageUrl=" + this.imageUrl + ", url=" + this.url + ", position=" + this.position + ", partnerNewsId=" + this.partnerNewsId + ")";
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31. Null dates and a null
      // partnerNewsId add 0, and isActive adds 1 or 0. For id 2 the seed is 62; the start date's
      // hash is added and the sum is multiplied by 31, and so on through each field.
      int result = this.id * 31;
      Date startDate = this.startDate;
      result = (result + (startDate != null ? startDate.hashCode() : 0)) * 31;
      Date endDate = this.endDate;
      result = (result + (endDate != null ? endDate.hashCode() : 0)) * 31;
      int activeHash = this.isActive ? 1 : 0;
      result = ((((result + activeHash) * 31 + this.imageUrl.hashCode()) * 31 + this.url.hashCode()) * 31 + this.position) * 31;
      Integer partnerNewsId = this.partnerNewsId;
      return result + (partnerNewsId != null ? partnerNewsId.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Banner)) {
         return false;
      } else {
         Banner that = (Banner)other;
         if (this.id != that.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.startDate, that.startDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.endDate, that.endDate)) {
            return false;
         } else if (this.isActive != that.isActive) {
            return false;
         } else if (!Intrinsics.areEqual(this.imageUrl, that.imageUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.url, that.url)) {
            return false;
         } else if (this.position != that.position) {
            return false;
         } else {
            return Intrinsics.areEqual(this.partnerNewsId, that.partnerNewsId);
         }
      }
   }

   static {
      factory = new Banner.FrontEndVersionClass((DefaultConstructorMarker)null);
   }

   public static final class FrontEndVersionClass {
      private FrontEndVersionClass() {
      }

      public FrontEndVersionClass(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Every key is read with a get method, so a missing key or a value of the wrong type throws
       * JSONException to the caller, with no defaults. The two date strings go to
       * DateUtils.parseDateTime exactly as received.
       */
      public final Banner parse(JSONObject data) throws JSONException {
         Intrinsics.checkNotNullParameter(data, "data");
         int id = data.getInt("id");
         DateUtils dateUtils = DateUtils.INSTANCE;
         String startDateStr = data.getString("start_date");
         Intrinsics.checkNotNullExpressionValue(startDateStr, "data.getString(\"start_date\")");
         Date startDate = dateUtils.parseDateTime(startDateStr);
         String endDateStr = data.getString("end_date");
         Intrinsics.checkNotNullExpressionValue(endDateStr, "data.getString(\"end_date\")");
         Date endDate = dateUtils.parseDateTime(endDateStr);
         boolean isActive = data.getBoolean("is_active");
         String imageUrl = data.getString("image");
         Intrinsics.checkNotNullExpressionValue(imageUrl, "data.getString(\"image\")");
         String url = data.getString("url");
         Intrinsics.checkNotNullExpressionValue(url, "data.getString(\"url\")");
         int position = data.getInt("position");
         // getInt rejects a missing or null partner_news_id, so the key is required here even
         // though Banner itself can store null.
         Integer partnerNewsId = Integer.valueOf(data.getInt("partner_news_id"));
         return new Banner(id, startDate, endDate, isActive, imageUrl, url, position, partnerNewsId);
      }

      /**
       * Builds the list in array order. The first element that fails to parse ends the loop, and
       * no partial list is returned. Exceptions from parse leave through sneakyThrow unchanged,
       * although this method declares none.
       */
      public final ArrayList<Banner> parseAll(JSONArray data) {
         try {
            Intrinsics.checkNotNullParameter(data, "data");
            ArrayList newBanners = new ArrayList();
            int length = data.length();

            for(int i = 0; i < length; ++i) {
               JSONObject obj = data.getJSONObject(i);
               Intrinsics.checkNotNullExpressionValue(obj, "data.getJSONObject(i)");
               Banner banner = this.parse(obj);
               newBanners.add(banner);
            }

            return newBanners;
         } catch (JSONException e) {
            throw sneakyThrow(e);
         }
      }

      /**
       * Returns the saved banners that have no equal in newBanners, keeping their saved order and
       * any duplicates. For example, saved [A, B, C] with new [B, C'], where C' differs from C
       * only in url, gives [A, C]. Each contains call scans the whole new list, so the cost grows
       * with the product of the two sizes.
       */
      public final ArrayList<Banner> filterNew(List<Banner> savedBanners, List<Banner> newBanners) {
         Intrinsics.checkNotNullParameter(savedBanners, "savedBanners");
         Intrinsics.checkNotNullParameter(newBanners, "newBanners");
         ArrayList filteredList = new ArrayList();
         Iterator iterator = savedBanners.iterator();

         while(iterator.hasNext()) {
            Banner savedBanner = (Banner)iterator.next();
            if (!newBanners.contains(savedBanner)) {
               filteredList.add(savedBanner);
            }
         }

         return filteredList;
      }

      // Rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         // The unchecked cast to the type variable lets the original exception escape without a
         // throws clause. The RuntimeException return type exists only so callers can write throw
         // sneakyThrow(e).
         throw (T) thrown;
      }
   }
}

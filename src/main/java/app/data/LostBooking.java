/*
 * Holds one booking record (id, start time, address, end time and a commission figure) and builds
 * such records from JSON. The nested parser, reached through the static factory field, reads one
 * object or an array. It also compares a stored list with a new one by full-field equality. Unlike
 * Banner's parse, this parse catches its own JSONException and rethrows it undeclared. copy and
 * copy$default rebuild a record with chosen fields replaced.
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

public final class LostBooking {
   private final int id;
   private final Date time;
   private final String address;
   private final Date endTime;
   private final double commissionPossibility;
   public static final LostBooking.FrontEndVersionClass factory;

   /**
    * Time, address and end time must be non-null. Id and the commission are primitives and need no
    * check.
    */
   public LostBooking(int id, Date time, String address, Date endTime, double commissionPossibility) {
      super();
      Intrinsics.checkNotNullParameter(time, "time");
      Intrinsics.checkNotNullParameter(address, "address");
      Intrinsics.checkNotNullParameter(endTime, "endTime");
      this.id = id;
      this.time = time;
      this.address = address;
      this.endTime = endTime;
      this.commissionPossibility = commissionPossibility;
   }

   public final int getId() {
      return this.id;
   }

   public final Date getTime() {
      return this.time;
   }

   public final String getAddress() {
      return this.address;
   }

   public final Date getEndTime() {
      return this.endTime;
   }

   public final double getCommissionPossibility() {
      return this.commissionPossibility;
   }

   @Override
   public String toString() {
      return "LostBooking(id=" + this.id + ", time=" + this.time + ", address=" + this.address + ", endTime=" + this.endTime + ", commissionPossibility=" + this.commissionPossibility + ")";
   }

   @Override
   public int hashCode() {
      // Combines the fields with multiplier 31 in declaration order. Double.hashCode hashes the
      // commission's bit pattern, which stays consistent with the Double.compare test in equals.
      return (((this.id * 31 + this.time.hashCode()) * 31 + this.address.hashCode()) * 31 + this.endTime.hashCode()) * 31 + Double.hashCode(this.commissionPossibility);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LostBooking)) {
         return false;
      } else {
         LostBooking that = (LostBooking)other;
         if (this.id != that.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.time, that.time)) {
            return false;
         } else if (!Intrinsics.areEqual(this.address, that.address)) {
            return false;
         } else if (!Intrinsics.areEqual(this.endTime, that.endTime)) {
            return false;
         } else {
            // Double.compare is used rather than ==, which makes NaN equal to NaN and 0.0 unequal
            // to -0.0. This is the same split that the bit-based hash draws.
            return Double.compare(this.commissionPossibility, that.commissionPossibility) == 0;
         }
      }
   }

   /**
    * The non-null checks are repeated here because copy can be called directly, not only through
    * copy$default.
    */
   public final LostBooking copy(int id, Date time, String address, Date endTime, double commissionPossibility) {
      Intrinsics.checkNotNullParameter(time, "time");
      Intrinsics.checkNotNullParameter(address, "address");
      Intrinsics.checkNotNullParameter(endTime, "endTime");
      return new LostBooking(id, time, address, endTime, commissionPossibility);
   }

   // Each bit set in mask takes that argument from the given booking instead
   public static LostBooking copy$default(LostBooking lostBooking, int id, Date time, String address, Date endTime, double commissionPossibility, int mask, Object marker) {
      // For example, mask 6 sets the bits for 2 and 4, so time and address come from lostBooking
      // while id, endTime and the commission come from the arguments. The marker argument is never
      // read.
      if ((mask & 1) != 0) {
         id = lostBooking.id;
      }

      if ((mask & 2) != 0) {
         time = lostBooking.time;
      }

      if ((mask & 4) != 0) {
         address = lostBooking.address;
      }

      if ((mask & 8) != 0) {
         endTime = lostBooking.endTime;
      }

      if ((mask & 16) != 0) {
         commissionPossibility = lostBooking.commissionPossibility;
      }

      return lostBooking.copy(id, time, address, endTime, commissionPossibility);
   }

   static {
      factory = new LostBooking.FrontEndVersionClass((DefaultConstructorMarker)null);
   }

   public static final class FrontEndVersionClass {
      private FrontEndVersionClass() {
      }

      public FrontEndVersionClass(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * id, time and address are required and their absence throws. end_time and
       * partner_commission are optional, defaulting to time and 0.0.
       */
      public final LostBooking parse(JSONObject data) {
         try {
            Intrinsics.checkNotNullParameter(data, "data");
            int id = data.getInt("id");
            DateUtils dateUtils = DateUtils.INSTANCE;
            String timeStr = data.getString("time");
            Intrinsics.checkNotNullExpressionValue(timeStr, "data.getString(\"time\")");
            Date time = dateUtils.parseDateTime(timeStr);
            String address = data.getString("address");
            Intrinsics.checkNotNullExpressionValue(address, "data.getString(\"address\")");
            // A missing end_time falls back to the start time.
            String endTimeStr = data.optString("end_time", timeStr);
            Intrinsics.checkNotNullExpressionValue(endTimeStr, "data.optString(\"end_time\", timeStr)");
            Date endTime = dateUtils.parseDateTime(endTimeStr);
            // optDouble falls back to 0.0 when the key is missing or its value cannot be read as a
            // number.
            double commissionPossibility = data.optDouble("partner_commission", 0.0D);
            return new LostBooking(id, time, address, endTime, commissionPossibility);
         } catch (JSONException e) {
            throw sneakyThrow(e);
         }
      }

      /**
       * Elements are parsed in array order. A non-object element makes getJSONObject throw, and
       * any failure ends the loop with no partial list returned.
       */
      public final ArrayList<LostBooking> parseAll(JSONArray data) {
         try {
            Intrinsics.checkNotNullParameter(data, "data");
            ArrayList newLostBookings = new ArrayList();
            int length = data.length();

            for(int i = 0; i < length; ++i) {
               JSONObject obj = data.getJSONObject(i);
               Intrinsics.checkNotNullExpressionValue(obj, "data.getJSONObject(i)");
               LostBooking lostBooking = this.parse(obj);
               newLostBookings.add(lostBooking);
            }

            return newLostBookings;
         } catch (JSONException e) {
            throw sneakyThrow(e);
         }
      }

      /**
       * Keeps each saved booking that has no equal in the new list, in saved order. Because
       * equality covers every field, a booking whose end time or commission changed counts as
       * missing and is returned. For example, saved [A, B] with new [B] gives [A].
       */
      public final ArrayList<LostBooking> filterNew(List<LostBooking> savedLostBookings, List<LostBooking> newLostBookings) {
         Intrinsics.checkNotNullParameter(savedLostBookings, "savedLostBookings");
         Intrinsics.checkNotNullParameter(newLostBookings, "newLostBookings");
         ArrayList filteredList = new ArrayList();
         Iterator iterator = savedLostBookings.iterator();

         while(iterator.hasNext()) {
            LostBooking savedLostBooking = (LostBooking)iterator.next();
            if (!newLostBookings.contains(savedLostBooking)) {
               filteredList.add(savedLostBooking);
            }
         }

         return filteredList;
      }

      // Rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         // The cast to T is unchecked, so the original exception propagates as it is without being
         // wrapped.
         throw (T) thrown;
      }
   }
}

/*
 * Holds one bonus scheme parsed from JSON and compares lists of them. The nested JsonParser is
 * reached through the single PARSER instance or the static wrappers at the end. It turns a JSON
 * array into schemes, gives each the index it had in the array as its position, and converts the
 * day code into a day name through DateUtils. findRemoved compares a saved list against a freshly
 * parsed one using equals, which covers all nine fields. getBookingPercentage derives progress
 * from two booking counts, one stored as an int and one as a numeric string.
 */
package app.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.profile.confirm.DateUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BonusScheme {
   /**
    * One shared parser. The DefaultConstructorMarker constructor only forwards to the private one,
    * so this field is the normal way to reach the parser.
    */
   public static final BonusScheme.JsonParser PARSER = new BonusScheme.JsonParser((DefaultConstructorMarker)null);
   private final int id;
   private final double value;
   private final String day;
   private final int position;
   private final String minBookings;
   private final String startTime;
   private final String endTime;
   private final int totalBookings;
   private final String skillsDisplay;

   public BonusScheme(int id, double value, String day, int position, String minBookings, String startTime, String endTime, int totalBookings, String skillsDisplay) {
      super();
      this.id = id;
      this.value = value;
      this.day = day;
      this.position = position;
      this.minBookings = minBookings;
      this.startTime = startTime;
      this.endTime = endTime;
      this.totalBookings = totalBookings;
      this.skillsDisplay = skillsDisplay;
   }

   public final int getBookingPercentage() {
      // minBookings is parsed on every call, and the ratio is truncated toward zero. For example,
      // totalBookings 2 with minBookings "3" gives 66.67, returned as 66; 5 with "4" gives 125, so
      // the result is not capped at 100. A non-integer string throws NumberFormatException. With
      // "0", a positive total divides to infinity and casts to Integer.MAX_VALUE, and a zero total
      // gives NaN, which casts to 0.
      return (int)((double)this.totalBookings / (double)Integer.parseInt(this.minBookings) * (double)100);
   }

   public final String getDay() {
      return this.day;
   }

   public final String getEndTime() {
      return this.endTime;
   }

   public final int getId() {
      return this.id;
   }

   public final String getMinBookings() {
      return this.minBookings;
   }

   public final int getPosition() {
      return this.position;
   }

   public final String getSkillsDisplay() {
      return this.skillsDisplay;
   }

   public final String getStartTime() {
      return this.startTime;
   }

   public final int getTotalBookings() {
      return this.totalBookings;
   }

   public final double getValue() {
      return this.value;
   }

   /**
    * Every field takes part, including position, so the same scheme at a different index in its
    * source array is not equal. Doubles go through Double.compare, which treats NaN as equal to
    * itself and 0.0 as different from -0.0.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BonusScheme)) {
         return false;
      } else {
         BonusScheme scheme = (BonusScheme)other;
         if (this.id != scheme.id) {
            return false;
         } else if (Double.compare(this.value, scheme.value) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.day, scheme.day)) {
            return false;
         } else if (this.position != scheme.position) {
            return false;
         } else if (!Intrinsics.areEqual(this.minBookings, scheme.minBookings)) {
            return false;
         } else if (!Intrinsics.areEqual(this.startTime, scheme.startTime)) {
            return false;
         } else if (!Intrinsics.areEqual(this.endTime, scheme.endTime)) {
            return false;
         } else if (this.totalBookings != scheme.totalBookings) {
            return false;
         } else {
            return Intrinsics.areEqual(this.skillsDisplay, scheme.skillsDisplay);
         }
      }
   }

   public int hashCode() {
      // Combines the same nine fields as equals in a multiply-by-31 chain, so equal schemes hash
      // alike and hash-based lookups agree with equals.
      return (((((((Integer.hashCode(this.id) * 31 + Double.hashCode(this.value)) * 31 + this.day.hashCode()) * 31 + Integer.hashCode(this.position)) * 31 + this.minBookings.hashCode()) * 31 + this.startTime.hashCode()) * 31 + this.endTime.hashCode()) * 31 + Integer.hashCode(this.totalBookings)) * 31 + this.skillsDisplay.hashCode();
   }

   public String toString() {
      int id = this.id;
      double value = this.value;
      String day = this.day;
      int position = this.position;
      String minBookings = this.minBookings;
      String startTime = this.startTime;
      String endTime = this.endTime;
      int totalBookings = this.totalBookings;
      String skillsDisplay = this.skillsDisplay;
      StringBuilder builder = new StringBuilder();
      builder.append("BonusScheme(id=");
      builder.append(id);
      builder.append(", value=");
      builder.append(value);
      builder.append(", day=");
      builder.append(day);
      builder.append(", position=");
      builder.append(position);
      builder.append(", minBookings=");
      builder.append(minBookings);
      builder.append(", startTime=");
      builder.append(startTime);
      builder.append(", endTime=");
      builder.append(endTime);
      builder.append(", totalBookings=");
      builder.append(totalBookings);
      builder.append(", skillsDisplay=");
      builder.append(skillsDisplay);
      builder.append(")");
      return builder.toString();
   }

   public static final class JsonParser {
      private JsonParser() {
      }

      public JsonParser(DefaultConstructorMarker constructor) {
         this();
      }

      public final BonusScheme fromJson(JSONObject data, int position) {
         try {
            int id = data.getInt("id");
            double value = data.getDouble("value");
            DateUtils dateUtils = DateUtils.INSTANCE;
            String dayCode = data.getString("day");
            // The raw day code is not kept; only the name DateUtils returns is stored in day.
            String day = dateUtils.dayNameFromCode(dayCode);
            String minBookings = data.getString("min_bookings");
            // optString is used only for the two times, so an object without them still parses.
            // Every other key goes through a getX call, which throws JSONException when the key is
            // absent or has the wrong type.
            String startTime = data.optString("start_time");
            String endTime = data.optString("end_time");
            int totalBookings = data.getInt("total_bookings");
            String skillsDisplay = data.getString("skills_display");
            return new BonusScheme(id, value, day, position, minBookings, startTime, endTime, totalBookings, skillsDisplay);
         } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
         }
      }

      public final ArrayList<BonusScheme> fromJsonList(JSONArray data) {
         try {
            ArrayList list = new ArrayList();

            // Each item's array index becomes its position; for example, the third object gets
            // position 2. One bad item aborts the whole call, and no partial list is returned.
            for(int i = 0; i < data.length(); ++i) {
               JSONObject item = data.getJSONObject(i);
               list.add(this.fromJson(item, i));
            }

            return list;
         } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
         }
      }

      /**
       * Returns every saved scheme for which newBonusSchemes holds no equal element, in saved
       * order. Because equality covers all fields, a scheme whose value or booking count changed
       * also appears here. A scheme listed twice in the saved list is reported twice. contains
       * scans the new list for each saved item.
       */
      public final List<BonusScheme> findRemoved(List<BonusScheme> savedBonusSchemes, List<BonusScheme> newBonusSchemes) {
         ArrayList removed = new ArrayList();
         Iterator<BonusScheme> iterator = savedBonusSchemes.iterator();

         while(true) {
            BonusScheme scheme;
            // The inner do-while skips schemes still present in the new list. The outer loop exits
            // only through the return once the iterator is exhausted.
            do {
               if (!iterator.hasNext()) {
                  return removed;
               }

               scheme = (BonusScheme)iterator.next();
            } while(newBonusSchemes.contains(scheme));

            removed.add(scheme);
         }
      }

      // Rethrows checked exceptions such as JSONException without declaring them
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }

   /** PARSER.fromJsonList and findRemoved as static members, the way Kotlin callers reach them. */
   public static ArrayList<BonusScheme> fromJsonList(JSONArray data) {
      return PARSER.fromJsonList(data);
   }

   public static List<BonusScheme> findRemoved(List<BonusScheme> savedBonusSchemes, List<BonusScheme> newBonusSchemes) {
      return PARSER.findRemoved(savedBonusSchemes, newBonusSchemes);
   }
}

/*
 * Holds one time-log entry and builds entries from JSON. The nested JsonParser, reached through
 * the shared PARSER instance, reads each object's id, minutes, creation time and notes. The parent
 * id comes from the caller, so every entry built from one array carries the same syvaZaId. equals
 * and hashCode cover all five fields, and a null createdTime or notes counts as equal to another
 * null.
 */
package app.data;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.profile.confirm.DateUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One time-log entry belonging to a standby history, identified by logId and tied to its parent by
 * syvaZaId.
 */
public final class SyvaZaLog {
   public static final SyvaZaLog.JsonParser PARSER = new SyvaZaLog.JsonParser((DefaultConstructorMarker)null);
   public static final int DEFAULT_SIZE = 8;
   private final int logId;
   private final int syvaZaId;
   /**
    * A whole-number count taken straight from the JSON minutes value; no unit conversion happens
    * in this class.
    */
   private final int minutes;
   private final Date createdTime;
   private final String notes;

   public SyvaZaLog(int logId, int syvaZaId, int minutes, Date createdTime, String notes) {
      super();
      this.logId = logId;
      this.syvaZaId = syvaZaId;
      this.minutes = minutes;
      this.createdTime = createdTime;
      this.notes = notes;
   }

   public final Date getCreatedTime() {
      return this.createdTime;
   }

   public final int getLogId() {
      return this.logId;
   }

   public final int getMinutes() {
      return this.minutes;
   }

   public final String getNotes() {
      return this.notes;
   }

   public final int getSyvaZaId() {
      return this.syvaZaId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SyvaZaLog)) {
         return false;
      } else {
         SyvaZaLog log = (SyvaZaLog)other;
         if (this.logId != log.logId) {
            return false;
         } else if (this.syvaZaId != log.syvaZaId) {
            return false;
         } else if (this.minutes != log.minutes) {
            return false;
         } else if (!Intrinsics.areEqual(this.createdTime, log.createdTime)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.notes, log.notes);
         }
      }
   }

   public int hashCode() {
      // A null createdTime or notes contributes 0, consistent with equals, where two nulls compare
      // equal.
      return (((Integer.hashCode(this.logId) * 31 + Integer.hashCode(this.syvaZaId)) * 31 + Integer.hashCode(this.minutes)) * 31 + (this.createdTime == null ? 0 : this.createdTime.hashCode())) * 31 + (this.notes == null ? 0 : this.notes.hashCode());
   }

   @Override
   public String toString() {
      int id = this.logId;
      int historyId = this.syvaZaId;
      int minutes = this.minutes;
      Date created = this.createdTime;
      String notes = this.notes;
      StringBuilder builder = new StringBuilder();
      builder.append("SyvaZaLog(id=");
      builder.append(id);
      builder.append(", syvaZaID=");
      builder.append(historyId);
      builder.append(", minutes=");
      builder.append(minutes);
      builder.append(", createdTime=");
      builder.append(created);
      builder.append(", notes=");
      builder.append(notes);
      builder.append(")");
      return builder.toString();
   }

   public static final class JsonParser {
      private JsonParser() {
      }

      public JsonParser(DefaultConstructorMarker constructor) {
         this();
      }

      /**
       * The parent id comes from the argument, not the object, so a wrong syvaZaID tags the entry
       * with no error. Each key is read with a getX call, so a missing id, minutes, created or
       * notes throws JSONException.
       */
      public final SyvaZaLog fromJson(int syvaZaID, JSONObject data) throws JSONException {
         int id = data.getInt("id");
         int minutes = data.getInt("minutes");
         DateUtils dateUtils = DateUtils.INSTANCE;
         // The created string is handed to DateUtils.parseDateTime, and its result is stored as
         // returned.
         Date created = dateUtils.parseDateTime(data.getString("created"));
         String notes = data.getString("notes");
         return new SyvaZaLog(id, syvaZaID, minutes, created, notes);
      }

      public final ArrayList<SyvaZaLog> fromJsonList(int syvaZaID, JSONArray data) throws JSONException {
         ArrayList list = new ArrayList();

         // Items are parsed in array order. The first item that fails throws out of the method,
         // and no partial list is returned.
         for(int i = 0; i < data.length(); ++i) {
            JSONObject item = data.getJSONObject(i);
            list.add(this.fromJson(syvaZaID, item));
         }

         return list;
      }
   }
}

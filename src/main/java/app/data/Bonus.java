/*
 * Holds one bonus entry as an immutable value: an id, an amount, a nullable date and a required
 * name, with equality over all four fields. The Companion builds bonuses from JSON objects with
 * the keys id, value, date and bonus_name. It also compares a stored list against a fresh one to
 * find the entries that dropped out. Static wrappers at the end forward to the Companion.
 */
package app.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.profile.confirm.DateUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Bonus {

    public static final Companion Companion = new Companion(null);
    private final String bonusName;
    private final Date date;
    private final int id;
    private final double value;

    /**
     * bonusName must be non-null, and Intrinsics throws before any field is set; date may be null.
     */
    public Bonus(int id, double value, Date date, String bonusName) {
        Intrinsics.checkNotNullParameter(bonusName, "bonusName");
        this.id = id;
        this.value = value;
        this.date = date;
        this.bonusName = bonusName;
    }

    public final String getBonusName() {
        return this.bonusName;
    }

    public final Date getDate() {
        return this.date;
    }

    public final int getId() {
        return this.id;
    }

    public final double getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bonus)) {
            return false;
        }
        Bonus bonus = (Bonus) obj;
        // Double.compare rather than == makes NaN equal to NaN and tells 0.0 apart from -0.0,
        // which matches Double.hashCode below, so equal objects hash alike.
        if (this.id != bonus.id || Double.compare(this.value, bonus.value) != 0 || !Intrinsics.areEqual(this.date, bonus.date) || !Intrinsics.areEqual(this.bonusName, bonus.bonusName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields with factor 31 in the same order equals checks them; a null date
        // contributes 0.
        int hash = ((Integer.hashCode(this.id) * 31) + Double.hashCode(this.value)) * 31;
        Date date = this.date;
        return ((hash + (date == null ? 0 : date.hashCode())) * 31) + this.bonusName.hashCode();
    }

    public String toString() {
        int i = this.id;
        double d = this.value;
        Date date = this.date;
        String str = this.bonusName;
        return "Bonus(id=" + i + ", value=" + d + ", date=" + date + ", bonusName=" + str + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each getter throws JSONException when its key is missing or holds the wrong type, so one
         * bad field fails the whole object. The date string passes through
         * DateUtils.parseDateTime, and its result is stored as returned.
         */
        public final Bonus parse(JSONObject data) throws JSONException {
            Intrinsics.checkNotNullParameter(data, "data");
            int i = data.getInt("id");
            double d = data.getDouble("value");
            DateUtils dateUtils = DateUtils.INSTANCE;
            String string = data.getString("date");
            Intrinsics.checkNotNullExpressionValue(string, "data.getString(\"date\")");
            Date date = dateUtils.parseDateTime(string);
            String bonusName = data.getString("bonus_name");
            Intrinsics.checkNotNullExpressionValue(bonusName, "data.getString(\"bonus_name\")");
            return new Bonus(i, d, date, bonusName);
        }

        /**
         * Keeps array order, and an empty array gives an empty list. The first element that fails
         * to parse aborts the call with its JSONException.
         */
        public final ArrayList<Bonus> parseAll(JSONArray data) throws JSONException {
            Intrinsics.checkNotNullParameter(data, "data");
            ArrayList<Bonus> arrayList = new ArrayList<>();
            int length = data.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "data.getJSONObject(i)");
                arrayList.add(parse(jsonObject));
            }
            return arrayList;
        }

        /**
         * Uses List.contains, and thus equals on all four fields, so a bonus whose value changed
         * counts as removed. Example: saved [id 1 value 5.0, id 2 value 3.0] and new [id 1 value
         * 5.0, id 2 value 4.0] give [id 2 value 3.0]. Each duplicate in savedBonuses is kept.
         */
        public final List<Bonus> findRemoved(List<Bonus> savedBonuses, List<Bonus> newBonuses) {
            Intrinsics.checkNotNullParameter(savedBonuses, "savedBonuses");
            Intrinsics.checkNotNullParameter(newBonuses, "newBonuses");
            ArrayList arrayList = new ArrayList();
            for (Bonus bonus : savedBonuses) {
                if (!newBonuses.contains(bonus)) {
                    arrayList.add(bonus);
                }
            }
            return arrayList;
        }
    }

    /** Companion.parseAll and findRemoved as static members, the way Kotlin callers reach them. */
    public static ArrayList<Bonus> parseAll(JSONArray data) throws JSONException {
        return Companion.parseAll(data);
    }

    public static List<Bonus> findRemoved(List<Bonus> savedBonuses, List<Bonus> newBonuses) {
        return Companion.findRemoved(savedBonuses, newBonuses);
    }
}

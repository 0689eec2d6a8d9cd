/*
 * Holds an id, a date, an int type and six hour counts as an immutable value with field-by-field
 * equality. The Companion turns JSON into these values. parse reads one object into a SyvaZa plus
 * the SyvaZaLog list found under its "logs" key, and parseAll repeats that over an array and
 * flattens all logs into one list. getRemoved compares a stored list with a freshly parsed one
 * through equals, so it depends on equals covering every field.
 */
package app.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.profile.confirm.DateUtils;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyvaZa {
    public static final Companion Companion = new Companion(null);
    /** The parser under a name Kotlin reaches (it reads SyvaZa.Companion as the nested class). */
    public static final Companion factory = Companion;
    public static final int LIMIT;
    private final int id;
    private final Date date;
    private final int typeInt;
    private final double numberOfHours;
    private final double numberOfHours6to9;
    private final double numberOfHours9to12;
    private final double numberOfHours12to15;
    private final double numberOfHours15to18;
    private final double numberOfHours18to22;

    static {
        LIMIT = 8;
    }

    /**
     * Takes fields in the order parse passes them; every field is final, so a changed record means
     * building a new instance.
     */
    public SyvaZa(int id, Date date, int typeInt, double numberOfHours, double numberOfHours6to9, double numberOfHours9to12, double numberOfHours12to15, double numberOfHours15to18, double numberOfHours18to22) {
        // A null date is rejected here with an exception, which lets hashCode and toString use
        // date without null checks.
        Intrinsics.checkNotNullParameter(date, "date");

        this.id = id;
        this.date = date;
        this.typeInt = typeInt;
        this.numberOfHours = numberOfHours;
        this.numberOfHours6to9 = numberOfHours6to9;
        this.numberOfHours9to12 = numberOfHours9to12;
        this.numberOfHours12to15 = numberOfHours12to15;
        this.numberOfHours15to18 = numberOfHours15to18;
        this.numberOfHours18to22 = numberOfHours18to22;
    }

    public final Date getDate() {
        return this.date;
    }

    public final int getId() {
        return this.id;
    }

    public final double getNumberOfHours() {
        return this.numberOfHours;
    }

    public final double getNumberOfHours12to15() {
        return this.numberOfHours12to15;
    }

    public final double getNumberOfHours15to18() {
        return this.numberOfHours15to18;
    }

    /**
     * Two records are equal only when all nine fields match, including every hour count;
     * getRemoved relies on this.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SyvaZa)) {
            return false;
        } else {
            SyvaZa that = (SyvaZa)other;
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.date, that.date)) {
                return false;
            } else if (this.typeInt != that.typeInt) {
                return false;
            } else if (Double.compare(this.numberOfHours, that.numberOfHours) != 0) {
                return false;
            } else if (Double.compare(this.numberOfHours6to9, that.numberOfHours6to9) != 0) {
                return false;
            } else if (Double.compare(this.numberOfHours9to12, that.numberOfHours9to12) != 0) {
                return false;
            } else if (Double.compare(this.numberOfHours12to15, that.numberOfHours12to15) != 0) {
                return false;
            } else if (Double.compare(this.numberOfHours15to18, that.numberOfHours15to18) != 0) {
                return false;
            } else {
                return Double.compare(this.numberOfHours18to22, that.numberOfHours18to22) == 0;
            }
        }
    }

    public final double getNumberOfHours18to22() {
        return this.numberOfHours18to22;
    }

    public final double getNumberOfHours6to9() {
        return this.numberOfHours6to9;
    }

    public final double getNumberOfHours9to12() {
        return this.numberOfHours9to12;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with a multiplier of 31, letting int
        // overflow wrap; equal records always give equal hashes.
        return (((((((this.id * 31 + this.date.hashCode()) * 31 + this.typeInt) * 31 + Double.hashCode(this.numberOfHours)) * 31 + Double.hashCode(this.numberOfHours6to9)) * 31 + Double.hashCode(this.numberOfHours9to12)) * 31 + Double.hashCode(this.numberOfHours12to15)) * 31 + Double.hashCode(this.numberOfHours15to18)) * 31 + Double.hashCode(this.numberOfHours18to22);
    }

    public final int getTypeInt() {
        return this.typeInt;
    }

    @Override
    public String toString() {
        int id = this.id;
        Date date = this.date;
        int typeInt = this.typeInt;
        double numberOfHours = this.numberOfHours;
        double numberOfHours6to9 = this.numberOfHours6to9;
        double numberOfHours9to12 = this.numberOfHours9to12;
        double numberOfHours12to15 = this.numberOfHours12to15;
        double numberOfHours15to18 = this.numberOfHours15to18;
        double numberOfHours18to22 = this.numberOfHours18to22;
        return "SyvaZa(id=" + id + ", date=" + date + ", typeInt=" + typeInt + ", numberOfHours=" + numberOfHours + ", numberOfHours6to9=" + numberOfHours6to9 + ", numberOfHours9to12=" + numberOfHours9to12 + ", numberOfHours12to15=" + numberOfHours12to15 + ", numberOfHours15to18=" + numberOfHours15to18 + ", numberOfHours18to22=" + numberOfHours18to22 + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Parses each object in index order; an element missing a required key throws
         * JSONException and aborts the whole call, so no partial result is returned. Example: two
         * elements carrying two logs and one log give a Pair of two SyvaZa and three SyvaZaLog.
         */
        public final Pair<List<SyvaZa>, List<SyvaZaLog>> parseAll(JSONArray data) throws JSONException {
            Intrinsics.checkNotNullParameter(data, "data");
            
            ArrayList standbyHistories = new ArrayList();
            ArrayList logs = new ArrayList();
            
            int length = data.length();
            for(int i = 0; i < length; ++i) {
                // getJSONObject throws if the element at this index is not a JSON object.
                JSONObject element = data.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(element, "data.getJSONObject(i)");

                // parse returns Pair(SyvaZa, List of SyvaZaLog). The casts below
                // depend on that shape.
                Pair result = parse(element);
                SyvaZa syvaZa = (SyvaZa) result.getFirst();
                List historyLogs = (List) result.getSecond();
                
                standbyHistories.add(syvaZa);
                // Logs are appended in the order each element's parser produced them, so the flat
                // list follows element order.
                Iterator logIterator = historyLogs.iterator();

                while(logIterator.hasNext()) {
                    Object log = logIterator.next();
                    logs.add((SyvaZaLog) log);
                }
            }
            
            return new Pair(standbyHistories, logs);
        }

        /**
         * Required keys are id, date and number_of_hours, each read with a throwing getter; type
         * defaults to 0 and each of the five extra hour counts to 0.0 when absent.
         */
        public final Pair parse(JSONObject data) throws JSONException {
            Intrinsics.checkNotNullParameter(data, "data");

            int syvaZaId = data.getInt("id");
            ArrayList logs = new ArrayList();
            // Without a logs key the log list stays empty rather than null; the id read above is
            // passed to the log parser together with the array.
            if (data.has("logs")) {
                SyvaZaLog.JsonParser parser = SyvaZaLog.PARSER;
                JSONArray array = data.getJSONArray("logs");
                Intrinsics.checkNotNullExpressionValue(array, "data.getJSONArray(\"logs\")");
                logs = parser.fromJsonList(syvaZaId, array);
            }
            
            SyvaZa syvaZa = new SyvaZa(data.getInt("id"), DateUtils.INSTANCE
                    .parseDateTime(data.getString("date")),
                    data.optInt("type", 0),
                    data.getDouble("number_of_hours"),
                    data.optDouble("number_of_hours_6_to_9", 0.0),
                    data.optDouble("number_of_hours_9_to_12", 0.0),
                    data.optDouble("number_of_hours_12_to_15", 0.0),
                    data.optDouble("number_of_hours_15_to_18", 0.0),
                    data.optDouble("number_of_hours_18_to_22", 0.0));
            
            return new Pair(syvaZa, logs);
        }

        /**
         * Returns the saved records that have no equal record in newList, in savedList order;
         * records only in newList are never reported. Because contains uses equals over all
         * fields, a record with the same id but changed hours counts as removed. Each lookup scans
         * newList, so cost grows with the product of the two sizes.
         */
        public final ArrayList<SyvaZa> getRemoved(List<SyvaZa> savedList, List<SyvaZa> newList) {
            Intrinsics.checkNotNullParameter(savedList, "savedList");
            Intrinsics.checkNotNullParameter(newList, "newList");

            ArrayList removed = new ArrayList();
            Iterator iterator = savedList.iterator();

            while (iterator.hasNext()) {
                SyvaZa element = (SyvaZa) iterator.next();
                if (!newList.contains(element)) {
                    removed.add(element);
                }
            }

            return removed;
        }

    }
}

/*
 * Holds one violation record: an id, a type code, a status, optional start and expiration dates,
 * and non-null notes. The companion's parseViolations builds a list of these from a JSON array by
 * filling a default instance field by field for each element. A static map from reference codes to
 * display labels is kept as a single shared instance. Its HashMap subclass only answers lookups
 * made with Integer keys and String values. equals, hashCode and toString all cover the same six
 * fields.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.velriNex;

import app.profile.confirm.DateUtils;
import app.profile.confirm.ReferenceCode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Violation {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int TYPE_COUNT = 8;
    /**
     * Each overridden Map method is final and routes through a typed helper that calls the HashMap
     * version. A key that is not an Integer, or a value that is not a String, never reaches the
     * map: get and remove return null, containsKey and containsValue return false, and
     * getOrDefault returns the default. For example, get(5L) returns null even when the Integer 5
     * is a key.
     */
    private static HashMap violationTypeNames = new HashMap() {
        public Set<Entry<Integer, String>> entryList() {
            return super.entrySet();
        }

        @Override
        public final Set<Entry<Integer, String>> entrySet() {
            return entryList();
        }

        public boolean containsTypeKey(Integer num) {
            return super.containsKey(num);
        }

        @Override
        public final boolean containsKey(Object obj) {
            if (obj instanceof Integer) {
                return containsTypeKey((Integer) obj);
            }
            return false;
        }

        public boolean containsDescription(String str) {
            return super.containsValue(str);
        }

        @Override
        public final boolean containsValue(Object obj) {
            if (obj instanceof String) {
                return containsDescription((String) obj);
            }
            return false;
        }

        public String getDescription(Integer num) {
            return (String) super.get(num);
        }

        @Override
        public final Object get(Object obj) {
            if (obj instanceof Integer) {
                return getDescription((Integer) obj);
            }
            return null;
        }

        public Set keyList() {
            return super.keySet();
        }

        @Override
        public final Set keySet() {
            return keyList();
        }

        public Collection valueList() {
            return super.values();
        }

        @Override
        public final Collection values() {
            return valueList();
        }

        public String getDescriptionOrDefault(Integer num, String str) {
            return (String) super.getOrDefault(num, str);
        }

        @Override
        public final Object getOrDefault(Object obj, Object obj2) {
            // A non-Integer key returns the default straight away. An Integer key casts the
            // default to String, so a non-String default throws ClassCastException.
            if (!(obj instanceof Integer)) {
                return obj2;
            }
            return getDescriptionOrDefault((Integer) obj, (String) obj2);
        }

        public int sizeOf() {
            return super.size();
        }

        @Override
        public final int size() {
            return sizeOf();
        }

        public String removeDescription(Integer num) {
            return (String) super.remove(num);
        }

        @Override
        public final Object remove(Object obj) {
            if (obj instanceof Integer) {
                return removeDescription((Integer) obj);
            }
            return null;
        }

        public boolean containsEntry(Integer num, String str) {
            // Despite the name, this removes the entry, and only when the key currently maps to
            // exactly this label. It returns whether anything was removed.
            return super.remove(num, str);
        }

        @Override
        public final boolean remove(Object obj, Object obj2) {
            if (!(obj instanceof Integer)) {
                return false;
            }
            if (!(obj2 instanceof String)) {
                return false;
            }
            return containsEntry((Integer) obj, (String) obj2);
        }

        {
            // Fills the map once, when the class loads, keyed by each ReferenceCode's code. If two
            // codes were equal, the later put would replace the earlier label. KM2A and KM2B are
            // given identical label text.
            put(ReferenceCode.KK1.getCode(), "KK1 - Keterlambatan");
            put(ReferenceCode.KK2.getCode(), "KK2 - Protokol Kesehatan Tidak Lengkap");
            put(ReferenceCode.KK3.getCode(), "KK3 - Customer Review Buruk");
            put(ReferenceCode.KK4.getCode(), "KK4 - Tolak Job");
            put(ReferenceCode.KK5.getCode(), "KK5 - Gagal Melaksanakan Pekerjaan");
            put(ReferenceCode.KK6.getCode(), "KK6 - Ubah Metode Pembayaran");
            put(ReferenceCode.KK7.getCode(), "KK7 - Gagal Bayar Tagihan");
            put(ReferenceCode.KK8.getCode(), "KK8 - Kendala Teknis");
            put(ReferenceCode.KK9.getCode(), "KK9 - Attitude Kemitraan");
            put(ReferenceCode.KM1.getCode(), "KM1 - 3 Kartu Kuning Aktif");
            put(ReferenceCode.KM2A.getCode(), "KM2A - Pelanggaran SOP Layanan dan Produk");
            put(ReferenceCode.KM2B.getCode(), "KM2B - Pelanggaran SOP Layanan dan Produk");
            put(ReferenceCode.KM3.getCode(), "KM3 - ByPass");
            put(ReferenceCode.KM4.getCode(), "KM4 - Dokumen Palsu");
            put(ReferenceCode.KM5.getCode(), "KM5 - Bermitra dengan Salon Online lain");
        }
    };
    private int id;
    private int type;
    private int statusInt;
    /**
     * Either date may be null, both here and through the setters. Only notes is checked for null.
     */
    private Date startDate;
    private Date expirationDate;
    private String notes;

    public static final HashMap getViolationTypeNames() {
        // Returns the shared map itself, so a put or remove by any caller changes the labels every
        // other caller sees.
        return violationTypeNames;
    }

    public Violation(int id, int type, int statusInt, Date startDate, Date expirationDate, String notes) {
        // notes must be non-null. A null value throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.id = id;
        this.type = type;
        this.statusInt = statusInt;
        this.startDate = startDate;
        this.expirationDate = expirationDate;
        this.notes = notes;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final void setNotes(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.notes = str;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31 in int arithmetic, so large
        // values wrap silently. A null date adds 0. For example, id 1, type 2, status 3, null
        // dates and empty notes give ((1·31+2)·31+3)·31 = 31806, then 31806·31 = 985986, then
        // 985986·31 + 0 = 30565566.
        int hashCode = ((((this.id * 31) + this.type) * 31) + this.statusInt) * 31;
        int hashCode2 = (hashCode + (this.startDate == null ? 0 : this.startDate.hashCode())) * 31;
        return ((hashCode2 + (this.expirationDate == null ? 0 : this.expirationDate.hashCode())) * 31) + this.notes.hashCode();
    }

    @Override
    public String toString() {
        int i = this.id;
        int i2 = this.type;
        int i3 = this.statusInt;
        Date date = this.startDate;
        Date date2 = this.expirationDate;
        String str = this.notes;
        return "Violation(id=" + i + ", typeInt=" + i2 + ", statusInt=" + i3 + ", startDate=" + date + ", expirationDate=" + date2 + ", notes=" + str + ')';
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(Date date) {
        this.startDate = date;
    }

    public final Date getExpirationDate() {
        return this.expirationDate;
    }

    public final void setExpirationDate(Date date) {
        this.expirationDate = date;
    }

    public final void setStatusInt(int i) {
        this.statusInt = i;
    }

    public final void setId(int i) {
        this.id = i;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public Violation(int i, int i2, int i3, Date date, Date date2, String str, int i4, DefaultConstructorMarker defaultConstructorMarker) {
        // parseViolations passes mask 63, which sets all six bits, so it gets (0, 0, 0, null,
        // null, "") whatever values are passed.
        this((i4 & 1) != 0 ? 0 : i, (i4 & 2) != 0 ? 0 : i2, (i4 & 4) != 0 ? 0 : i3, (i4 & 8) != 0 ? null : date, (i4 & 16) != 0 ? null : date2, (i4 & 32) != 0 ? "" : str);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Violation)) {
            return false;
        }
        Violation violation = (Violation) obj;
        if (this.id != violation.id) {
            return false;
        }
        if (this.type != violation.type) {
            return false;
        }
        if (this.statusInt != violation.statusInt) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, which matches hashCode giving 0 for a
        // null date.
        if (!Intrinsics.areEqual(this.startDate, violation.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expirationDate, violation.expirationDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, violation.notes)) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final HashMap getViolationTypeNames() {
            // Goes through the static accessor, so the companion and the class return the same map
            // instance.
            return Violation.getViolationTypeNames();
        }

        /**
         * Reads each element's id, type, status, start_date, expiration_date and notes, in that
         * order. A missing key or an unconvertible value throws JSONException and discards the
         * whole list, so no partial result is returned. An empty array yields an empty list.
         */
        public final ArrayList parseViolations(JSONArray jSONArray) throws JSONException {
            Intrinsics.checkNotNullParameter(jSONArray, "responseData");
            ArrayList arrayList = new ArrayList();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                Violation violation = new Violation(0, 0, 0, null, null, null, 63, null);
                violation.setId(jSONObject.getInt("id"));
                violation.setType(jSONObject.getInt("type"));
                violation.setStatusInt(jSONObject.getInt("status"));
                DateUtils dateUtils = DateUtils.INSTANCE;
                String string = jSONObject.getString("start_date");
                Intrinsics.checkNotNullExpressionValue(string, "violation.getString(\"start_date\")");
                // Whatever parseDateTime returns is stored as is. The setter accepts null, and
                // parsing a string is its only check.
                violation.setStartDate(dateUtils.parseDateTime(string));
                String string2 = jSONObject.getString("expiration_date");
                Intrinsics.checkNotNullExpressionValue(string2, "violation.getString(\"expiration_date\")");
                violation.setExpirationDate(dateUtils.parseDateTime(string2));
                String string3 = jSONObject.getString("notes");
                Intrinsics.checkNotNullExpressionValue(string3, "violation.getString(\"notes\")");
                violation.setNotes(string3);
                arrayList.add(violation);
            }
            return arrayList;
        }
    }

    /** Companion.parseViolations as a static member, typed, the way Kotlin callers reach it. */
    @SuppressWarnings("unchecked")
    public static ArrayList<Violation> parseViolations(JSONArray responseData) throws JSONException {
        // Every element the companion adds is a Violation, so the unchecked conversion to
        // ArrayList<Violation> holds.
        return Companion.parseViolations(responseData);
    }
}

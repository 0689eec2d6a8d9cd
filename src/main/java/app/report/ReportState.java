/*
 * Models the states a report screen can be in: loading, empty, a list of lost bookings, or a total
 * lost commission. Loading and Empty are single shared instances. The two states that carry data
 * compare, hash and print by the value they hold, so two states with equal data are equal.
 */
package app.report;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReportState {

    /**
     * The marker argument is ignored; nested subclasses pass null here to reach the private
     * constructor.
     */
    public ReportState(DefaultConstructorMarker marker) {
        this();
    }

    private ReportState() {
    }

    public static final class Loading extends ReportState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super(null);
        }
    }


    /**
     * Represents a data state with the [LostBooking] list collected.
     */
    public static final class LostBookingList extends ReportState {
        /**
         * The list is stored as given, without a copy.
         */
        private final List data;

        public LostBookingList(List data) {
            super(null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public final List getData() {
            return this.data;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LostBookingList)) {
                return false;
            }
            LostBookingList lostBookingList = (LostBookingList) obj;
            return Intrinsics.areEqual(this.data, lostBookingList.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        /**
         * The printed label differs from the class name, so any matching on toString output must
         * look for ListOfLostBookingCollected.
         */
        public String toString() {
            return "ListOfLostBookingCollected(data=" + this.data + ")";
        }
    }

    /**
     * Represents a data state with the total lost commission collected.
     */
    public static final class TotalLostCommission extends ReportState {
        private final Double data;

        /**
         * The total may be null; unlike the list in LostBookingList, it is not checked.
         */
        public TotalLostCommission(Double d) {
            super(null);
            this.data = d;
        }

        public final Double getData() {
            return this.data;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TotalLostCommission)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((TotalLostCommission) obj).data);
        }

        public int hashCode() {
            Double d = this.data;
            // A null total hashes to 0, which matches equals, where two null totals are equal.
            if (d == null) {
                return 0;
            }
            return d.hashCode();
        }

        public String toString() {
            return "TotalLostCommissionCollected(data=" + this.data + ")";
        }

    }


    public static final class Empty extends ReportState {

        /**
         * Empty defines no equals, so checks against it compare by reference with this single
         * instance.
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }


    }
}

/*
 * Closed set of booking screen states: one shared Loading object, or Success carrying a booking
 * with its relations and compared by that data.
 */
package booking2;

import app.data.BookingWithRelations;

import kotlin.jvm.internal.Intrinsics;

public abstract class UiState {
    /**
     * The private constructor leaves the nested classes as the only subclasses, so a UiState is
     * either Loading or Success.
     */
    private UiState() {
    }

    public static final class Loading extends UiState {
        /**
         * Only this one instance exists, so it can be checked with == or instanceof.
         */
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super();
        }
    }

    public static final class Success extends UiState {
        private final BookingWithRelations data;

        public Success(BookingWithRelations data) {
            super();
            this.data = data;
        }

        /** The map screen's name for {@link #getData()}. */
        public final BookingWithRelations getBookingWithRelations() {
            return getData();
        }

        public final BookingWithRelations getData() {
            return data;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            // Intrinsics.areEqual counts two null data values as equal and otherwise calls
            // data.equals.
            if (Intrinsics.areEqual(data, ((Success) other).data)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            BookingWithRelations bookingWithRelations = data;
            // Null data hashes to 0, which keeps hashCode consistent with the null-equals-null
            // case in equals.
            return bookingWithRelations != null ? bookingWithRelations.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "BookingDataCollected(data=" + data + ')';
        }
    }
}

/*
 * Models the states a payment screen can be in as immutable subclasses of ViewState: two stateless
 * singletons, Idle and Empty, and value classes carrying loaded booking data, a QRIS image URL, an
 * error message or a JSON response. The value classes compare by their single field, so two
 * instances with equal contents are equal and hash alike, while the singletons rely on identity.
 * Every subclass calls super(null), which resolves to the marker constructor, the only
 * one-argument constructor, and that in turn runs the private no-argument one.
 */
package app.booking.payment;

import app.data.BookingWithRelations;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public abstract class ViewState {

    public static final class DataCollected extends ViewState {
        private final BookingWithRelations bookingWithRelations;

        public DataCollected(BookingWithRelations bookingWithRelations) {
            super(null);
            this.bookingWithRelations = bookingWithRelations;
        }

        public final BookingWithRelations getBookingWithRelations() {
            return this.bookingWithRelations;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DataCollected)) {
                return false;
            }
            DataCollected dataCollected = (DataCollected) obj;
            // Intrinsics.areEqual is null-safe, so two instances both holding null bookings are
            // equal, matching hashCode's 0 for null.
            if (!Intrinsics.areEqual(this.bookingWithRelations, dataCollected.bookingWithRelations)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            BookingWithRelations bookingWithRelations2 = this.bookingWithRelations;
            if (bookingWithRelations2 == null) {
                return 0;
            }
            return bookingWithRelations2.hashCode();
        }

        @Override
        public String toString() {
            return "DataCollected(bookingWithRelations=" + this.bookingWithRelations + ")";
        }
    }

    public static final class Empty extends ViewState {
        /**
         * Empty and Idle carry no data and do not override equals, so checks against them depend
         * on using INSTANCE; the private constructor prevents other instances.
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    public static final class Idle extends ViewState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class QrisGenerated extends ViewState {
        private final String qrisImageUrl;

        public QrisGenerated(String qrisImageUrl) {
            super(null);
            // Unlike DataCollected, a null URL is rejected here with an exception, which is why
            // hashCode below can call qrisImageUrl.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(qrisImageUrl, "qrisImageUrl");
            this.qrisImageUrl = qrisImageUrl;
        }

        public final String getQrisImageUrl() {
            return this.qrisImageUrl;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QrisGenerated)) {
                return false;
            }
            QrisGenerated qrisGenerated = (QrisGenerated) obj;
            if (!Intrinsics.areEqual(this.qrisImageUrl, qrisGenerated.qrisImageUrl)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.qrisImageUrl.hashCode();
        }

        @Override
        public String toString() {
            return "QRISImageGenerated(qrisImageUrl=" + this.qrisImageUrl + ")";
        }
    }

    public static final class ResponseError extends ViewState {
        private final String message;

        public ResponseError(String message) {
            super(null);
            // The message is required non-null for the same reason, so hashCode can dereference it
            // directly.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResponseError)) {
                return false;
            }
            ResponseError responseError = (ResponseError) obj;
            if (!Intrinsics.areEqual(this.message, responseError.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "ResponseError(message=" + this.message + ")";
        }
    }

    public static final class ResponseSuccess extends ViewState {
        private final JSONObject data;

        public ResponseSuccess(JSONObject data) {
            super(null);
            this.data = data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResponseSuccess)) {
                return false;
            }
            ResponseSuccess responseSuccess = (ResponseSuccess) obj;
            if (!Intrinsics.areEqual(this.data, responseSuccess.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A ResponseSuccess built without data holds null and hashes to 0, consistent with
            // equals treating two null payloads as equal.
            JSONObject jsonObject = this.data;
            if (jsonObject == null) {
                return 0;
            }
            return jsonObject.hashCode();
        }

        @Override
        public String toString() {
            return "ResponseSuccess(data=" + this.data + ")";
        }

        /**
         * Bit 1 of mask means the data argument was left out: with mask 1 the passed value is
         * discarded and null is stored; with mask 0 data is kept as given.
         */
        public ResponseSuccess(JSONObject data, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : data);
        }

        /** Kotlin's ResponseSuccess(): the data left out. */
        public ResponseSuccess() {
            this(null, 1, null);
        }
    }

    /**
     * Public entry for subclasses: they pass null for the marker, and it delegates to the private
     * constructor.
     */
    public ViewState(DefaultConstructorMarker marker) {
        this();
    }

    private ViewState() {
    }
}

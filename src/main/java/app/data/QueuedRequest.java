/*
 * Describes one outgoing request held in a queue: an id, a time, an optional payload, a target
 * url, an optional booking or item reference and a status stored as the ordinal of RequestStatus.
 * The nested Factory builds the two kinds of pending request. setStatusInt is the only way a
 * request changes after creation, and getStatus maps the stored number back to the enum.
 */
package app.data;

import java.util.Date;

import app.profile.confirm.RequestStatus;
import app.profile.confirm.RequestType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class QueuedRequest {
    /**
     * This is the shared Factory instance through which requests are built, and it is created with
     * a null marker, which the Factory constructor ignores.
     */
    public static final Factory companion = new Factory(null);
    public static final int MAX_ATTEMPTS = 8;

    private final int id;

    private final Date date;
    private final String payload;
    private final String url;
    private final Integer bookingId;
    private final Integer itemId;
    /**
     * Holds a RequestStatus ordinal, so the enum's declaration order is part of the stored
     * meaning: reordering its constants changes what existing numbers decode to. This is the only
     * field that can change after construction.
     */
    private int statusInt;

    public static final class Factory {

        public Factory(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a pending request aimed at the given url for one item, stamped with the caller's
         * time and carrying no payload or booking. Its id is a random int over the whole range, so
         * it may be negative.
         */
        public final QueuedRequest createForLogUrl(final String logUrl, final int itemId,
                final Date time) {
            Intrinsics.checkNotNullParameter(logUrl, "logUrl");
            Intrinsics.checkNotNullParameter(time, "time");
            return new QueuedRequest(
                    Random.Default.nextInt(),
                    time,
                    null,
                    logUrl,
                    null,
                    Integer.valueOf(itemId),
                    RequestStatus.PENDING.ordinal()
            );
        }

        /**
         * Builds a pending booking-started request whose url is that type's value string. It is
         * stamped with the current time and carries the booking's id and the payload text, but no
         * item.
         */
        public final QueuedRequest createBookingStarted(final Booking booking,
                final String payloadData) {
            Intrinsics.checkNotNullParameter(booking, "booking");
            Intrinsics.checkNotNullParameter(payloadData, "payloadData");
            return new QueuedRequest(
                    Random.Default.nextInt(),
                    new Date(),
                    payloadData,
                    RequestType.BOOKING_STARTED.getValue(),
                    booking.getId(),
                    null,
                    RequestStatus.PENDING.ordinal()
            );
        }

        private Factory() {
        }
    }

    public final Integer getBookingId() {
        return this.bookingId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueuedRequest)) {
            return false;
        }
        final QueuedRequest _other = (QueuedRequest) other;
        if (this.id != _other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, _other.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, _other.payload)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, _other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookingId, _other.bookingId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemId, _other.itemId)) {
            return false;
        }
        // Status takes part in equality, so a request that has passed through setStatusInt is no
        // longer equal to a copy taken before.
        return this.statusInt == _other.statusInt;
    }

    @Override
    public int hashCode() {
        // date and url go straight into the hash because the constructor rejects null for both,
        // while the three nullable fields count as 0 when missing.
        int result = this.id;
        result = result * 31 + this.date.hashCode();
        String payloadValue = this.payload;
        int itemIdHash = 0;
        // an empty string hashes to 0, the same as a missing payload
        if (payloadValue == null) {
            payloadValue = "";
        }

        result = (result * 31 + payloadValue.hashCode()) * 31 + this.url.hashCode();
        Integer idValue = this.bookingId;
        if (idValue == null) {
            idValue = 0;
        }

        result = (result * 31 + idValue) * 31;
        idValue = this.itemId;
        if (idValue != null) {
            itemIdHash = idValue;
        }

        return (result + itemIdHash) * 31 + this.statusInt;
    }

    @Override
    public String toString() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("QueuedRequest(id=");
        _sb.append(this.id);
        _sb.append(", date=");
        _sb.append(this.date);
        _sb.append(", payload=");
        _sb.append(this.payload);
        _sb.append(", url=");
        _sb.append(this.url);
        _sb.append(", bookingId=");
        _sb.append(this.bookingId);
        _sb.append(", itemId=");
        _sb.append(this.itemId);
        _sb.append(", statusInt=");
        _sb.append(this.statusInt);
        _sb.append(')');
        return _sb.toString();
    }

    public QueuedRequest(final int id, final Date date, final String payload,
            final String url, final Integer bookingId,
            final Integer itemId, final int statusInt) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Only date and url are required; payload, bookingId and itemId may be null, and statusInt
        // is not range-checked here.
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.date = date;
        this.payload = payload;
        this.url = url;
        this.bookingId = bookingId;
        this.itemId = itemId;
        this.statusInt = statusInt;
    }

    public final Date getDate() {
        return this.date;
    }

    public final int getId() {
        return this.id;
    }

    public final Integer getItemId() {
        return this.itemId;
    }

    public final String getPayload() {
        return this.payload;
    }

    public final int getStatusInt() {
        return this.statusInt;
    }

    public final RequestStatus getStatus() {
        final RequestStatus[] _values = RequestStatus.values();
        // A statusInt outside 0 to values().length - 1, such as -1 or any number past the last
        // constant, makes this throw ArrayIndexOutOfBoundsException.
        return _values[this.statusInt];
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Takes a raw ordinal with no check, so callers pass a RequestStatus constant's ordinal().
     * Because statusInt feeds hashCode, changing it while the object is held in a hash-based set
     * or as a map key leaves it filed under its old hash.
     */
    public final void setStatusInt(final int statusInt) {
        this.statusInt = statusInt;
    }
}

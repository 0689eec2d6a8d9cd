package app.data;

import java.util.List;

import jh.o_2;

/**
 * Booking joined with its customer, items and antigen metadata; all four are required non-null.
 */
public final class BookingWithRelations {
    private final List antigenMetadata;
    private final Booking booking;
    private final List items;
    private final Customer user;

    public BookingWithRelations(Booking booking, Customer user, List items, List antigenMetadata) {
        o_2.g(booking, "booking");
        o_2.g(user, "user");
        o_2.g(items, "items");
        o_2.g(antigenMetadata, "antigenMetadata");
        this.booking = booking;
        this.user = user;
        this.items = items;
        this.antigenMetadata = antigenMetadata;
    }

    public final List getAntigenMetadata() {
        return this.antigenMetadata;
    }

    public final Booking getBooking() {
        return this.booking;
    }

    public final List getItems() {
        return this.items;
    }

    public final Customer getUser() {
        return this.user;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BookingWithRelations)) {
                return false;
            }
            BookingWithRelations bookingWithRelations = (BookingWithRelations) obj;
            if (!o_2.b(this.booking, bookingWithRelations.booking)) {
                return false;
            }
            if (!o_2.b(this.user, bookingWithRelations.user)) {
                return false;
            }
            if (!o_2.b(this.items, bookingWithRelations.items)) {
                return false;
            }
            if (!o_2.b(this.antigenMetadata, bookingWithRelations.antigenMetadata)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Field order booking, user, items, metadata matches equals; changing the order changes
        // hash values.
        return (((((this.booking.hashCode() * 31) + this.user.hashCode()) * 31) + this.items.hashCode()) * 31) + this.antigenMetadata.hashCode();
    }

    public String toString() {
        return "BookingWithRelations(booking=" + this.booking + ", user=" + this.user + ", items=" + this.items + ", antigenMetadata=" + this.antigenMetadata + ")";
    }
}

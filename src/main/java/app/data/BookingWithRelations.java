/*
 * Immutable holder that groups a Booking with its Customer, its items paired with products and its
 * antigen metadata, with value equality over all four. The constructor rejects null for every
 * part, and equals, hashCode and toString read the same four fields in the same order.
 */
package app.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookingWithRelations {
    /**
     * The constructor keeps the caller's list reference without copying it, and the same holds for
     * items.
     */
    private final List<AntigenMetadata> antigenMetadata;
    private final Booking booking;
    private final List<ItemWithProduct> items;
    private final Customer user;

    public BookingWithRelations(Booking booking, Customer user, List<ItemWithProduct> items, List<AntigenMetadata> antigenMetadata) {
        // Each check throws and names the parameter, so no field can be null afterwards, which is
        // why hashCode calls each field's hashCode without a null test.
        Intrinsics.checkNotNullParameter(booking, "booking");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(antigenMetadata, "antigenMetadata");
        this.booking = booking;
        this.user = user;
        this.items = items;
        this.antigenMetadata = antigenMetadata;
    }

    public final List<AntigenMetadata> getAntigenMetadata() {
        return this.antigenMetadata;
    }

    public final Booking getBooking() {
        return this.booking;
    }

    public final List<ItemWithProduct> getItems() {
        return this.items;
    }

    public final Customer getUser() {
        return this.user;
    }

    // Destructuring from Kotlin: val (booking, user, items, antigenMetadata) = bookingWithRelations
    public final Booking component1() { return this.booking; }

    public final Customer component2() { return this.user; }

    public final List<ItemWithProduct> component3() { return this.items; }

    public final List<AntigenMetadata> component4() { return this.antigenMetadata; }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BookingWithRelations)) {
                return false;
            }
            BookingWithRelations bookingWithRelations = (BookingWithRelations) obj;
            // The list fields compare element by element in order, so the same items in a
            // different order make two holders unequal.
            if (!Intrinsics.areEqual(this.booking, bookingWithRelations.booking)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.user, bookingWithRelations.user)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.items, bookingWithRelations.items)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.antigenMetadata, bookingWithRelations.antigenMetadata)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Folds the four hashes as ((b*31+u)*31+i)*31+a in wrapping int arithmetic; hashes 1, 2, 3
        // and 4 give (33*31+3)*31+4 = 1026*31+4 = 31810.
        return (((((this.booking.hashCode() * 31) + this.user.hashCode()) * 31) + this.items.hashCode()) * 31) + this.antigenMetadata.hashCode();
    }

    public String toString() {
        return "BookingWithRelations(booking=" + this.booking + ", user=" + this.user + ", items=" + this.items + ", antigenMetadata=" + this.antigenMetadata + ")";
    }
}

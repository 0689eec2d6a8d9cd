/*
 * Pairs a Task with an optional BookingWithRelations, with equality, hashing and text form over
 * both; only the booking side may be null.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class TaskWithBooking {
    private final BookingWithRelations bookingData;
    private final Task task;

    /**
     * bookingData is not checked, so null is accepted here.
     */
    public TaskWithBooking(Task task, BookingWithRelations bookingData) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
        this.bookingData = bookingData;
    }

    public final BookingWithRelations getBookingData() {
        return this.bookingData;
    }

    public final Task getTask() {
        return this.task;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TaskWithBooking)) {
                return false;
            }
            TaskWithBooking taskWithBooking = (TaskWithBooking) obj;
            if (!Intrinsics.areEqual(this.task, taskWithBooking.task)) {
                return false;
            }
            // areEqual treats two null bookingData values as equal.
            if (!Intrinsics.areEqual(this.bookingData, taskWithBooking.bookingData)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.task.hashCode() * 31;
        BookingWithRelations bookingWithRelations = this.bookingData;
        // A null bookingData adds 0, so the hash is then just task.hashCode() * 31.
        return hashCode + (bookingWithRelations == null ? 0 : bookingWithRelations.hashCode());
    }

    public String toString() {
        return "TaskWithBooking(task=" + this.task + ", bookingData=" + this.bookingData + ")";
    }
}

package app.data;

import java.util.List;

import app.profile.confirm.ServiceTimerStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for ServiceTimer rows, keyed by id and booking id.
 */
public interface ActiveBookingDao {
    Flow<ServiceTimer> observeByBookingId(int bookingId);

    Object insertAll(ServiceTimer[] bookingItemDetail, Continuation<? super Unit> continuation);

    Object findById(int id, Continuation<? super ServiceTimer> continuation);

    Object insert(ServiceTimer bookingItemDetail, Continuation<? super Unit> continuation);

    Object update(ServiceTimer bookingItemDetail, Continuation<? super Unit> continuation);

    Object findByIds(List<Integer> list, Continuation<? super List<ServiceTimer>> continuation);

    Object findByBookingId(int bookingId, Continuation<? super ServiceTimer> continuation);

    /**
     * A plain blocking call, unlike the suspend methods here, so it must not run on the main
     * thread.
     */
    int findActiveByBookingId(int bookingId, int status);

    abstract class DefaultImpls {
        // Bit 2 of mask selects the default status FINISHED
        public static int findActiveByBookingId$default(ActiveBookingDao activeBookingDao, int bookingId, int status, int mask, Object marker) {
            // A non-null marker means a super call, which this default path cannot serve.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findActiveByBookingId");
            }
            if ((mask & 2) != 0) {
                status = ServiceTimerStatus.FINISHED.ordinal();
            }
            return activeBookingDao.findActiveByBookingId(bookingId, status);
        }
    }
}

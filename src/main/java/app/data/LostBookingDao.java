package app.data;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for LostBooking. observeAll emits again whenever the table changes.
 */
public interface LostBookingDao {
    Flow<List<LostBooking>> observeAll();

    Object delete(LostBooking lostBooking, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    /**
     * A lookup by id still yields a list, which is empty when nothing matches.
     */
    Object findById(int id, Continuation<? super List<LostBooking>> continuation);

    Object findByIds(List<Integer> list, Continuation<? super List<LostBooking>> continuation);

    Object insertAll(LostBooking[] lostBooking, Continuation<? super Unit> continuation);

    Object insert(LostBooking lostBooking, Continuation<? super Unit> continuation);

    /**
     * The two dates bound the range of booking times; the inclusive or exclusive edges are set by
     * the query behind it.
     */
    Object findBetween(Date date, Date date2, Continuation<? super List<LostBooking>> continuation);

    Object deleteBetween(Date date, Date date2, Continuation<? super Unit> continuation);
}

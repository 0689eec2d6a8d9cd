package app.data;

import java.util.Date;
import java.util.List;

import app.profile.confirm.BookingStatus;

public interface ChatDao {
    Object countChatsSince(int chatRoomId, int userId, Date since, bh.d_2 $completion);

    Object countMessagesBetween(Date from, Date to, bh.d_2 $completion);

    Object deleteByIds(List ids, bh.d_2 $completion);

    Object deleteChatRoom(int chatRoomId, bh.d_2 $completion);

    Object findValidChatRoomIDs(int bookingStatus, bh.d_2 $completion);

    Object getChatRoom(int chatRoomId, bh.d_2 $completion);

    Object getChatsBetween(int chatRoomId, Date from, Date to, bh.d_2 $completion);

    Object getChatsSince(int chatRoomId, Date since, bh.d_2 $completion);

    Object insertBooking(Booking booking, bh.d_2 $completion);

    gk.c_2 observeChatRoom(int chatRoomId);

    /**
     * Supplies the default argument for callers that omit bookingStatus.
     */
    abstract class DefaultImpls {
        // Bit 0 of mask set means the caller left bookingStatus at its default (STARTED).
        public static Object findValidChatRoomIDs$default(ChatDao chatDao, int bookingStatus, bh.d_2 continuation, int mask, Object handler) {
            // A non-null handler means a super call with defaults, which this path refuses.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findValidChatRoomIDs");
            }
            if ((mask & 1) != 0) {
                // The default is the ordinal of STARTED, so reordering the BookingStatus constants
                // changes which rows match.
                bookingStatus = BookingStatus.STARTED.ordinal();
            }
            return chatDao.findValidChatRoomIDs(bookingStatus, continuation);
        }
    }
}

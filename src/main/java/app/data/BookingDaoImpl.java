/*
 * Maps rows of the Booking table to Booking objects and back through Room. It also assembles
 * bookings together with their Customer, their Item rows each paired with a Product, and their
 * AntigenMetadata rows. Writes go through two adapters built in the constructor. Reads bind
 * arguments to a pooled RoomSQLiteQuery, run a Callable through CoroutinesRoom, and turn each
 * cursor row into a Booking using one shared DateConverter. Relation reads first walk the booking
 * rows to collect keys, then fill keyed maps with one IN query per related table (nested for
 * products), then walk the rows again to build results. One-shot reads release their statement in
 * a finally block, while the Flow read keeps it until the Callable is finalized.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.convert.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ChatDao's suspend methods as Java methods that take a Continuation and return Object,
 * the shape Kotlin gives suspend functions; each one hands its work to CoroutinesRoom and resumes
 * the continuation with the Callable's result. The column order in the insert SQL, the bind
 * indexes and the positional Booking constructor calls in every read block are tied together.
 * Adding or moving a column therefore means editing all of them in step, or fields silently land
 * in the wrong slots.
 */
public final class BookingDaoImpl implements ChatDao {
  /**
   * Database that every adapter, query and transaction in this class runs against. The adapters
   * are built with it, so their reusable statements come from the same database. The relation
   * helpers also query it directly while the caller's transaction is still open.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert statement: it compiles the SQL from createQuery and calls bind for each
   * Booking before executing, so save only supplies the entity and the transaction around it.
   */
  private final EntityInsertionAdapter<Booking> __insertionAdapterOfBooking;

  /**
   * Reusable delete statement whose bind uses only the id, so the other Booking fields play no
   * part in choosing the row to remove.
   */
  private final EntityDeletionOrUpdateAdapter<Booking> __deletionAdapterOfBooking;

  /**
   * A single converter instance shared by the write binding, every booking read and the
   * AntigenMetadata relation. It turns Date values into Long timestamps and back. Java runs field
   * initialisers before the constructor body, so the anonymous adapters can safely read it from
   * the first bind onward.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Stores the database and builds the two adapters; no SQL runs here. The adapters are anonymous
   * inner classes, so they reach __dateConverter through this instance rather than holding their
   * own copy.
   */
  public BookingDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBooking = new EntityInsertionAdapter<Booking>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes save an upsert: when the new row clashes with an existing one on a
        // unique key, SQLite removes the old row and inserts this one, so saving the same booking
        // twice leaves one row with the latest values. Placeholders are matched by position, not
        // by name. The column list here must therefore stay in exactly the order bind writes
        // indexes 1 to 48.
        return "INSERT OR REPLACE INTO `Booking` (`id`,`user_id`,`time`,`code`,`status`,`address`,`area`,`district`,`typeInt`,`promo_code`,`notes_from_client`,`latitude`,`longitude`,`price`,`duration`,`status_int`,`promotion_type`,`payment_method_int`,`payment_method_pref_int`,`saving`,`discount`,`loan_payment`,`balance_used`,`product_saving`,`admin_fee`,`original_price`,`partner_penalty`,`amount_to_collect`,`partner_commission`,`installment_payment`,`tip_amount`,`cancellation_fee`,`surcharge_fee`,`end_time`,`created`,`started`,`completed`,`is_reviewed`,`timer_acknowledged`,`support_cashless_payment`,`external_discount_value`,`external_discount_type_int`,`passed_health_check`,`qiscus_room_id`,`qiscus_room_unread_count`,`support_in_app_chat`,`lanbetix_revenue`,`is_photo_submitted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Booking entity) {
        // Primitive getters are bound directly. The nullable String and Date fields below branch
        // to bindNull instead, because the Android binding methods reject a null String and SQL
        // NULL is what the readers test for with isNull.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        // Dates go through the converter to a Long, and a null result is stored as SQL NULL. Every
        // read path checks isNull on these columns before calling toDate, so a booking saved
        // without a time reads back with a null time rather than a zero timestamp.
        final Long _tmp = __dateConverter.toTimestamp(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCode());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        if (entity.getArea() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getArea());
        }
        if (entity.getDistrict() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDistrict());
        }
        // typeInt is stored as a plain integer. getExpiredBookings compares it with != to leave
        // out one booking type.
        statement.bindLong(9, entity.getTypeInt());
        if (entity.getPromoCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPromoCode());
        }
        if (entity.getNotesFromClient() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNotesFromClient());
        }
        // The double getters at bind positions 12 to 14 and 20 to 33 use bindDouble, so they are
        // stored as SQLite REAL and read back with getDouble. Nothing rounds them on the way, so a
        // value such as 0.1 keeps its binary floating-point form in both directions.
        statement.bindDouble(12, entity.getLatitude());
        statement.bindDouble(13, entity.getLongitude());
        statement.bindDouble(14, entity.getPrice());
        statement.bindLong(15, entity.getDuration());
        // status_int is the column that findByStatus, findBookingByStatusBetween,
        // findFirstBookingByStatusBefore, getQiscusRoomIds and getExpiredBookings filter on. The
        // int written here is exactly what those equality and >= comparisons see.
        statement.bindLong(16, entity.getStatusInt());
        statement.bindLong(17, entity.getPromotionType());
        statement.bindLong(18, entity.getPaymentMethod());
        statement.bindLong(19, entity.getPaymentMethodPrefInt());
        statement.bindDouble(20, entity.getSaving());
        statement.bindDouble(21, entity.getDiscount());
        statement.bindDouble(22, entity.getLoanPayment());
        statement.bindDouble(23, entity.getBalanceUsed());
        statement.bindDouble(24, entity.getProductSaving());
        statement.bindDouble(25, entity.getAdminFee());
        statement.bindDouble(26, entity.getOriginalPrice());
        statement.bindDouble(27, entity.getPartnerPenalty());
        statement.bindDouble(28, entity.getAmountToCollect());
        statement.bindDouble(29, entity.getPartnerCommission());
        statement.bindDouble(30, entity.getInstallmentPayment());
        statement.bindDouble(31, entity.getTipAmount());
        statement.bindDouble(32, entity.getCancellationFee());
        statement.bindDouble(33, entity.getSurchargeFee());
        // end_time, created, started and completed follow the same Date-to-Long path as time.
        // getExpiredBookings filters with end_time <= ?, and a NULL end_time does not satisfy that
        // comparison in SQL. A booking saved with a null end time is therefore never returned as
        // expired.
        final Long _tmp_1 = __dateConverter.toTimestamp(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.toTimestamp(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, _tmp_2);
        }
        final Long _tmp_3 = __dateConverter.toTimestamp(entity.getStarted());
        if (_tmp_3 == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, _tmp_3);
        }
        final Long _tmp_4 = __dateConverter.toTimestamp(entity.getCompleted());
        if (_tmp_4 == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, _tmp_4);
        }
        // Booleans are stored as 1 or 0. The readers treat any non-zero integer as true, so 1
        // round-trips to true and 0 to false.
        final int _tmp_5 = entity.isReviewed() ? 1 : 0;
        statement.bindLong(38, _tmp_5);
        final int _tmp_6 = entity.getTimerAcknowledged() ? 1 : 0;
        statement.bindLong(39, _tmp_6);
        final int _tmp_7 = entity.getSupportsCashlessPayment() ? 1 : 0;
        statement.bindLong(40, _tmp_7);
        statement.bindDouble(41, entity.getExternalDiscountValue());
        statement.bindLong(42, entity.getExternalDiscountTypeInt());
        // passed_health_check keeps three states. A null Boolean is written as SQL NULL, true as 1
        // and false as 0, and the readers map them back to null, true and false. Using a primitive
        // here would lose the null state, because it would be stored as 0 and read back as false.
        final Integer _tmp_8;
        if (entity.getPassedHealthCheck() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getPassedHealthCheck() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, _tmp_8);
        }
        // The room id is bound with bindLong, matching the getLong used on every read.
        // getQiscusRoomIds later leaves out rows where this value equals zero.
        statement.bindLong(44, entity.getQiscusRoomID());
        statement.bindLong(45, entity.getQiscusRoomUnreadCount());
        final int _tmp_9 = entity.getSupportInAppChat() ? 1 : 0;
        statement.bindLong(46, _tmp_9);
        statement.bindDouble(47, entity.getLanbetixRevenue());
        final int _tmp_10 = entity.isPhotoSubmitted() ? 1 : 0;
        // Index 48 is the last placeholder. SQLite raises an error when a bind index goes past the
        // last ? in the statement, and a placeholder left unbound stays NULL. The bind count and
        // the createQuery placeholder count must therefore match.
        statement.bindLong(48, _tmp_10);
      }
    };
    // Delete adapter used by deleteAll. Its statement is compiled once and reused for each entity
    // passed to handleMultiple.
    this.__deletionAdapterOfBooking = new EntityDeletionOrUpdateAdapter<Booking>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by id alone, so a Booking object carrying the right id removes the row even when
        // its other fields differ from what is stored. An id with no row deletes nothing and
        // raises no error.
        return "DELETE FROM `Booking` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Booking entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  /**
   * Runs the insert inside its own transaction. If insert throws, setTransactionSuccessful is
   * skipped, and endTransaction in the finally block rolls the change back before the exception
   * reaches the suspended caller. The returned Unit only signals that the write finished.
   */
  @Override
  public Object save(final Booking booking,
      final Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom that the Callable needs a transaction, so Room runs it on
    // its transaction dispatcher; the Callable still begins and ends the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBooking.insert(booking);
          // Must come after the insert and before endTransaction, because endTransaction commits
          // only when this flag was set. Moving it above the insert would commit even if the
          // insert then failed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final List<Booking> bookings,
      final Continuation<? super Unit> continuation) {
    // handleMultiple runs the single-row delete once for each element inside this one transaction.
    // Either every listed booking is removed or, on an exception, none are. An empty list executes
    // no delete and commits an empty transaction. The affected-row count that handleMultiple
    // returns is discarded.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBooking.handleMultiple(bookings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns bookings whose time lies in the half-open range from startDate up to but not including
   * endDate. With start at 1,000 ms and end at 2,000 ms, a booking at 1,000 is included and one at
   * 2,000 is not, so back-to-back ranges do not count a booking twice. Rows with a NULL time do
   * not satisfy either comparison and are left out.
   */
  @Override
  public Object getBookingsBetween(final Date startDate, final Date endDate,
      final Continuation<? super List<Booking>> continuation) {
    final String _sql = "SELECT * FROM Booking WHERE time >= ? AND time < ?";
    // acquire hands back a pooled query object sized for two arguments. It must be released
    // exactly once and not used after that, which the finally block inside call takes care of.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __dateConverter.toTimestamp(startDate);
    // If the converter yields null for the start date, NULL is bound. time >= NULL is not true in
    // SQL, so the query then returns an empty list rather than failing; the end date behaves the
    // same way below.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __dateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The signal is handed to CoroutinesRoom together with the Callable, which ties it to the
    // cancellation of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false for inTransaction: a single plain SELECT reads one table and needs no transaction,
    // unlike the relation reads, which issue several queries that must see the same state.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Booking>>() {
      @Override
      public List<Booking> call() throws Exception {
        // maybeCopy is false because this cursor is walked only once, from first row to last.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws when a name is missing, so a renamed column fails the
          // whole read instead of filling fields from the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          // The district column is stored in a variable with a different name. It is passed as the
          // eighth Booking constructor argument, the same slot that bind writes at index 8.
          final int _cursorIndexOfSubDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "typeInt");
          final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_code");
          final int _cursorIndexOfNotesFromClient = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_from_client");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
          final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
          final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_int");
          final int _cursorIndexOfPaymentMethodPrefInt = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_pref_int");
          final int _cursorIndexOfSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "saving");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfLoanPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_payment");
          final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_used");
          final int _cursorIndexOfProductSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "product_saving");
          final int _cursorIndexOfAdminFee = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_fee");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_price");
          final int _cursorIndexOfPartnerPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_penalty");
          final int _cursorIndexOfAmountToCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_collect");
          final int _cursorIndexOfPartnerCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_commission");
          final int _cursorIndexOfInstallmentPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_payment");
          final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_amount");
          final int _cursorIndexOfCancellationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_fee");
          final int _cursorIndexOfSurchargeFee = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge_fee");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reviewed");
          final int _cursorIndexOfTimerAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_acknowledged");
          final int _cursorIndexOfSupportsCashlessPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "support_cashless_payment");
          final int _cursorIndexOfExternalDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_value");
          final int _cursorIndexOfExternalDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_type_int");
          final int _cursorIndexOfPassedHealthCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_health_check");
          final int _cursorIndexOfQiscusRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_id");
          final int _cursorIndexOfQiscusRoomUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_unread_count");
          final int _cursorIndexOfSupportInAppChat = CursorUtil.getColumnIndexOrThrow(_cursor, "support_in_app_chat");
          final int _cursorIndexOfLanbetixRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "lanbetix_revenue");
          final int _cursorIndexOfIsPhotoSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_photo_submitted");
          // getCount sizes the list before the loop. A query with no matches leaves the loop body
          // unrun and returns an empty list, not null.
          final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Booking _item;
            final int _tmpId;
            // Primitive columns are read without an isNull check, unlike the String and Date
            // columns below, because the Booking constructor takes primitives for them and has no
            // way to hold null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Date _tmpTime;
            final Long _tmp;
            // Nullable timestamps are checked with isNull first, because the primitive getLong has
            // no way to return null. A NULL time becomes a null Long before toDate sees it.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = __dateConverter.toDate(_tmp);
            final String _tmpCode;
            // The same null guard repeats for each String column, so SQL NULL stays a Java null in
            // the rebuilt Booking.
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpSubDistrict;
            if (_cursor.isNull(_cursorIndexOfSubDistrict)) {
              _tmpSubDistrict = null;
            } else {
              _tmpSubDistrict = _cursor.getString(_cursorIndexOfSubDistrict);
            }
            final int _tmpTypeInt;
            _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
            final String _tmpPromoCode;
            if (_cursor.isNull(_cursorIndexOfPromoCode)) {
              _tmpPromoCode = null;
            } else {
              _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
            }
            final String _tmpNotesFromClient;
            if (_cursor.isNull(_cursorIndexOfNotesFromClient)) {
              _tmpNotesFromClient = null;
            } else {
              _tmpNotesFromClient = _cursor.getString(_cursorIndexOfNotesFromClient);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpStatusInt;
            _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
            final int _tmpPromotionType;
            _tmpPromotionType = _cursor.getInt(_cursorIndexOfPromotionType);
            final int _tmpPaymentMethod;
            _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
            final int _tmpPaymentMethodPrefInt;
            _tmpPaymentMethodPrefInt = _cursor.getInt(_cursorIndexOfPaymentMethodPrefInt);
            final double _tmpSaving;
            _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final double _tmpLoanPayment;
            _tmpLoanPayment = _cursor.getDouble(_cursorIndexOfLoanPayment);
            final double _tmpBalanceUsed;
            _tmpBalanceUsed = _cursor.getDouble(_cursorIndexOfBalanceUsed);
            final double _tmpProductSaving;
            _tmpProductSaving = _cursor.getDouble(_cursorIndexOfProductSaving);
            final double _tmpAdminFee;
            _tmpAdminFee = _cursor.getDouble(_cursorIndexOfAdminFee);
            final double _tmpOriginalPrice;
            _tmpOriginalPrice = _cursor.getDouble(_cursorIndexOfOriginalPrice);
            final double _tmpPartnerPenalty;
            _tmpPartnerPenalty = _cursor.getDouble(_cursorIndexOfPartnerPenalty);
            final double _tmpAmountToCollect;
            _tmpAmountToCollect = _cursor.getDouble(_cursorIndexOfAmountToCollect);
            final double _tmpPartnerCommission;
            _tmpPartnerCommission = _cursor.getDouble(_cursorIndexOfPartnerCommission);
            final double _tmpInstallmentPayment;
            _tmpInstallmentPayment = _cursor.getDouble(_cursorIndexOfInstallmentPayment);
            final double _tmpTipAmount;
            _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
            final double _tmpCancellationFee;
            _tmpCancellationFee = _cursor.getDouble(_cursorIndexOfCancellationFee);
            final double _tmpSurchargeFee;
            _tmpSurchargeFee = _cursor.getDouble(_cursorIndexOfSurchargeFee);
            final Date _tmpEndTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __dateConverter.toDate(_tmp_1);
            final Date _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __dateConverter.toDate(_tmp_2);
            final Date _tmpStarted;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStarted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStarted);
            }
            _tmpStarted = __dateConverter.toDate(_tmp_3);
            final Date _tmpCompleted;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __dateConverter.toDate(_tmp_4);
            final boolean _tmpIsReviewed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReviewed);
            // Any non-zero stored integer reads as true: 1 and 2 both give true, and 0 gives
            // false.
            _tmpIsReviewed = _tmp_5 != 0;
            final boolean _tmpTimerAcknowledged;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTimerAcknowledged);
            _tmpTimerAcknowledged = _tmp_6 != 0;
            final boolean _tmpSupportsCashlessPayment;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSupportsCashlessPayment);
            _tmpSupportsCashlessPayment = _tmp_7 != 0;
            final double _tmpExternalDiscountValue;
            _tmpExternalDiscountValue = _cursor.getDouble(_cursorIndexOfExternalDiscountValue);
            final int _tmpExternalDiscountType;
            _tmpExternalDiscountType = _cursor.getInt(_cursorIndexOfExternalDiscountType);
            final Boolean _tmpPassedHealthCheck;
            final Integer _tmp_8;
            // Two-step decode of the three-state column: NULL gives a null Boolean, 0 gives false,
            // and any other integer gives true. This mirrors the write side, where a null Boolean
            // was bound as NULL.
            if (_cursor.isNull(_cursorIndexOfPassedHealthCheck)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfPassedHealthCheck);
            }
            if (_tmp_8 == null) {
              _tmpPassedHealthCheck = null;
            } else {
              _tmpPassedHealthCheck = _tmp_8 != 0;
            }
            final long _tmpQiscusRoomId;
            // Read with getLong to match the long bound on write.
            _tmpQiscusRoomId = _cursor.getLong(_cursorIndexOfQiscusRoomId);
            final int _tmpQiscusRoomUnreadCount;
            _tmpQiscusRoomUnreadCount = _cursor.getInt(_cursorIndexOfQiscusRoomUnreadCount);
            final boolean _tmpIsSupportInAppChat;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSupportInAppChat);
            _tmpIsSupportInAppChat = _tmp_9 != 0;
            final double _tmpLanbetixRevenue;
            _tmpLanbetixRevenue = _cursor.getDouble(_cursorIndexOfLanbetixRevenue);
            final boolean _tmpIsPhotoSubmitted;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsPhotoSubmitted);
            _tmpIsPhotoSubmitted = _tmp_10 != 0;
            // Arguments follow the column order of the insert statement. The constructor is
            // positional, so swapping two arguments of the same type, such as two doubles, would
            // still compile while mixing the fields.
            _item = new Booking(_tmpId,_tmpUserId,_tmpTime,_tmpCode,_tmpStatus,_tmpAddress,_tmpArea,_tmpSubDistrict,_tmpTypeInt,_tmpPromoCode,_tmpNotesFromClient,_tmpLatitude,_tmpLongitude,_tmpPrice,_tmpDuration,_tmpStatusInt,_tmpPromotionType,_tmpPaymentMethod,_tmpPaymentMethodPrefInt,_tmpSaving,_tmpDiscount,_tmpLoanPayment,_tmpBalanceUsed,_tmpProductSaving,_tmpAdminFee,_tmpOriginalPrice,_tmpPartnerPenalty,_tmpAmountToCollect,_tmpPartnerCommission,_tmpInstallmentPayment,_tmpTipAmount,_tmpCancellationFee,_tmpSurchargeFee,_tmpEndTime,_tmpCreated,_tmpStarted,_tmpCompleted,_tmpIsReviewed,_tmpTimerAcknowledged,_tmpSupportsCashlessPayment,_tmpExternalDiscountValue,_tmpExternalDiscountType,_tmpPassedHealthCheck,_tmpQiscusRoomId,_tmpQiscusRoomUnreadCount,_tmpIsSupportInAppChat,_tmpLanbetixRevenue,_tmpIsPhotoSubmitted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both happen even
          // when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Matches status_int exactly and a time strictly between startDate and endDate. With start at
   * 1,000 ms and end at 2,000 ms, bookings at exactly 1,000 or 2,000 are excluded;
   * getBookingsBetween, by contrast, includes the start. The result is a single Booking, or null
   * when no row matches.
   */
  @Override
  public Object findBookingByStatusBetween(final int statusInt, final Date startDate,
      final Date endDate, final Continuation<? super Booking> continuation) {
    // SQLite treats == the same as =, so this is a plain equality test on status_int.
    final String _sql = "SELECT * FROM Booking WHERE status_int == ? AND time > ? AND time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // statusInt is bound at index 1 because it is the first ? in the SQL. Indexes are positional
    // and start at 1, so reordering the WHERE clause means renumbering these binds.
    _statement.bindLong(_argIndex, statusInt);
    _argIndex = 2;
    final Long _tmp = __dateConverter.toTimestamp(startDate);
    // A null start timestamp binds NULL, and time > NULL is not true, so the call then returns
    // null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1 = __dateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Booking>() {
      @Override
      public Booking call() throws Exception {
        // Single pass, so the cursor is not copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfSubDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "typeInt");
          final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_code");
          final int _cursorIndexOfNotesFromClient = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_from_client");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
          final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
          final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_int");
          final int _cursorIndexOfPaymentMethodPrefInt = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_pref_int");
          final int _cursorIndexOfSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "saving");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfLoanPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_payment");
          final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_used");
          final int _cursorIndexOfProductSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "product_saving");
          final int _cursorIndexOfAdminFee = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_fee");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_price");
          final int _cursorIndexOfPartnerPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_penalty");
          final int _cursorIndexOfAmountToCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_collect");
          final int _cursorIndexOfPartnerCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_commission");
          final int _cursorIndexOfInstallmentPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_payment");
          final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_amount");
          final int _cursorIndexOfCancellationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_fee");
          final int _cursorIndexOfSurchargeFee = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge_fee");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reviewed");
          final int _cursorIndexOfTimerAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_acknowledged");
          final int _cursorIndexOfSupportsCashlessPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "support_cashless_payment");
          final int _cursorIndexOfExternalDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_value");
          final int _cursorIndexOfExternalDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_type_int");
          final int _cursorIndexOfPassedHealthCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_health_check");
          final int _cursorIndexOfQiscusRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_id");
          final int _cursorIndexOfQiscusRoomUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_unread_count");
          final int _cursorIndexOfSupportInAppChat = CursorUtil.getColumnIndexOrThrow(_cursor, "support_in_app_chat");
          final int _cursorIndexOfLanbetixRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "lanbetix_revenue");
          final int _cursorIndexOfIsPhotoSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_photo_submitted");
          final Booking _result;
          // moveToFirst takes the first row the cursor yields and ignores any further matches. The
          // SQL sets no ordering, so which of several matches comes first is left to SQLite.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Date _tmpTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = __dateConverter.toDate(_tmp_2);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpSubDistrict;
            if (_cursor.isNull(_cursorIndexOfSubDistrict)) {
              _tmpSubDistrict = null;
            } else {
              _tmpSubDistrict = _cursor.getString(_cursorIndexOfSubDistrict);
            }
            final int _tmpTypeInt;
            _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
            final String _tmpPromoCode;
            if (_cursor.isNull(_cursorIndexOfPromoCode)) {
              _tmpPromoCode = null;
            } else {
              _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
            }
            final String _tmpNotesFromClient;
            if (_cursor.isNull(_cursorIndexOfNotesFromClient)) {
              _tmpNotesFromClient = null;
            } else {
              _tmpNotesFromClient = _cursor.getString(_cursorIndexOfNotesFromClient);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpStatusInt;
            _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
            final int _tmpPromotionType;
            _tmpPromotionType = _cursor.getInt(_cursorIndexOfPromotionType);
            final int _tmpPaymentMethod;
            _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
            final int _tmpPaymentMethodPrefInt;
            _tmpPaymentMethodPrefInt = _cursor.getInt(_cursorIndexOfPaymentMethodPrefInt);
            final double _tmpSaving;
            _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final double _tmpLoanPayment;
            _tmpLoanPayment = _cursor.getDouble(_cursorIndexOfLoanPayment);
            final double _tmpBalanceUsed;
            _tmpBalanceUsed = _cursor.getDouble(_cursorIndexOfBalanceUsed);
            final double _tmpProductSaving;
            _tmpProductSaving = _cursor.getDouble(_cursorIndexOfProductSaving);
            final double _tmpAdminFee;
            _tmpAdminFee = _cursor.getDouble(_cursorIndexOfAdminFee);
            final double _tmpOriginalPrice;
            _tmpOriginalPrice = _cursor.getDouble(_cursorIndexOfOriginalPrice);
            final double _tmpPartnerPenalty;
            _tmpPartnerPenalty = _cursor.getDouble(_cursorIndexOfPartnerPenalty);
            final double _tmpAmountToCollect;
            _tmpAmountToCollect = _cursor.getDouble(_cursorIndexOfAmountToCollect);
            final double _tmpPartnerCommission;
            _tmpPartnerCommission = _cursor.getDouble(_cursorIndexOfPartnerCommission);
            final double _tmpInstallmentPayment;
            _tmpInstallmentPayment = _cursor.getDouble(_cursorIndexOfInstallmentPayment);
            final double _tmpTipAmount;
            _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
            final double _tmpCancellationFee;
            _tmpCancellationFee = _cursor.getDouble(_cursorIndexOfCancellationFee);
            final double _tmpSurchargeFee;
            _tmpSurchargeFee = _cursor.getDouble(_cursorIndexOfSurchargeFee);
            final Date _tmpEndTime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __dateConverter.toDate(_tmp_3);
            final Date _tmpCreated;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __dateConverter.toDate(_tmp_4);
            final Date _tmpStarted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStarted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfStarted);
            }
            _tmpStarted = __dateConverter.toDate(_tmp_5);
            final Date _tmpCompleted;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __dateConverter.toDate(_tmp_6);
            final boolean _tmpIsReviewed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsReviewed);
            _tmpIsReviewed = _tmp_7 != 0;
            final boolean _tmpTimerAcknowledged;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfTimerAcknowledged);
            _tmpTimerAcknowledged = _tmp_8 != 0;
            final boolean _tmpSupportsCashlessPayment;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSupportsCashlessPayment);
            _tmpSupportsCashlessPayment = _tmp_9 != 0;
            final double _tmpExternalDiscountValue;
            _tmpExternalDiscountValue = _cursor.getDouble(_cursorIndexOfExternalDiscountValue);
            final int _tmpExternalDiscountType;
            _tmpExternalDiscountType = _cursor.getInt(_cursorIndexOfExternalDiscountType);
            final Boolean _tmpPassedHealthCheck;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPassedHealthCheck)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfPassedHealthCheck);
            }
            if (_tmp_10 == null) {
              _tmpPassedHealthCheck = null;
            } else {
              _tmpPassedHealthCheck = _tmp_10 != 0;
            }
            final long _tmpQiscusRoomId;
            _tmpQiscusRoomId = _cursor.getLong(_cursorIndexOfQiscusRoomId);
            final int _tmpQiscusRoomUnreadCount;
            _tmpQiscusRoomUnreadCount = _cursor.getInt(_cursorIndexOfQiscusRoomUnreadCount);
            final boolean _tmpIsSupportInAppChat;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSupportInAppChat);
            _tmpIsSupportInAppChat = _tmp_11 != 0;
            final double _tmpLanbetixRevenue;
            _tmpLanbetixRevenue = _cursor.getDouble(_cursorIndexOfLanbetixRevenue);
            final boolean _tmpIsPhotoSubmitted;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsPhotoSubmitted);
            _tmpIsPhotoSubmitted = _tmp_12 != 0;
            _result = new Booking(_tmpId,_tmpUserId,_tmpTime,_tmpCode,_tmpStatus,_tmpAddress,_tmpArea,_tmpSubDistrict,_tmpTypeInt,_tmpPromoCode,_tmpNotesFromClient,_tmpLatitude,_tmpLongitude,_tmpPrice,_tmpDuration,_tmpStatusInt,_tmpPromotionType,_tmpPaymentMethod,_tmpPaymentMethodPrefInt,_tmpSaving,_tmpDiscount,_tmpLoanPayment,_tmpBalanceUsed,_tmpProductSaving,_tmpAdminFee,_tmpOriginalPrice,_tmpPartnerPenalty,_tmpAmountToCollect,_tmpPartnerCommission,_tmpInstallmentPayment,_tmpTipAmount,_tmpCancellationFee,_tmpSurchargeFee,_tmpEndTime,_tmpCreated,_tmpStarted,_tmpCompleted,_tmpIsReviewed,_tmpTimerAcknowledged,_tmpSupportsCashlessPayment,_tmpExternalDiscountValue,_tmpExternalDiscountType,_tmpPassedHealthCheck,_tmpQiscusRoomId,_tmpQiscusRoomUnreadCount,_tmpIsSupportInAppChat,_tmpLanbetixRevenue,_tmpIsPhotoSubmitted);
          } else {
            // An empty result resolves the suspend call with null rather than throwing, so callers
            // must handle absence.
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on both the found and the not-found path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Loads one booking by id together with its customer, its items (each paired with a product) and
   * its antigen metadata, all inside one transaction. That way the booking row and the related
   * rows come from the same database state. Returns null when no booking has that id; the relation
   * helpers are still called then, but with empty key maps they return at once.
   */
  @Override
  public Object getBookingWithRelations(final int bookingId,
      final Continuation<? super BookingWithRelations> continuation) {
    final String _sql = "SELECT * FROM Booking WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookingId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true routes the Callable to Room's transaction dispatcher. The Callable itself begins the
    // transaction, so the four queries (booking, customer, item, product) and the antigen query
    // run inside it.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<BookingWithRelations>() {
      @Override
      public BookingWithRelations call() throws Exception {
        __db.beginTransaction();
        try {
          final BookingWithRelations _result;
          // maybeCopy is true because this cursor is walked twice: once to gather keys and again
          // to build the result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfSubDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
            final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "typeInt");
            final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_code");
            final int _cursorIndexOfNotesFromClient = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_from_client");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
            final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_int");
            final int _cursorIndexOfPaymentMethodPrefInt = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_pref_int");
            final int _cursorIndexOfSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "saving");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfLoanPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_payment");
            final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_used");
            final int _cursorIndexOfProductSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "product_saving");
            final int _cursorIndexOfAdminFee = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_fee");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_price");
            final int _cursorIndexOfPartnerPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_penalty");
            final int _cursorIndexOfAmountToCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_collect");
            final int _cursorIndexOfPartnerCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_commission");
            final int _cursorIndexOfInstallmentPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_payment");
            final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_amount");
            final int _cursorIndexOfCancellationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_fee");
            final int _cursorIndexOfSurchargeFee = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge_fee");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfIsReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reviewed");
            final int _cursorIndexOfTimerAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_acknowledged");
            final int _cursorIndexOfSupportsCashlessPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "support_cashless_payment");
            final int _cursorIndexOfExternalDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_value");
            final int _cursorIndexOfExternalDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_type_int");
            final int _cursorIndexOfPassedHealthCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_health_check");
            final int _cursorIndexOfQiscusRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_id");
            final int _cursorIndexOfQiscusRoomUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_unread_count");
            final int _cursorIndexOfSupportInAppChat = CursorUtil.getColumnIndexOrThrow(_cursor, "support_in_app_chat");
            final int _cursorIndexOfLanbetixRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "lanbetix_revenue");
            final int _cursorIndexOfIsPhotoSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_photo_submitted");
            // Keyed maps that the fetch helpers fill in place: customers keyed by user_id,
            // starting with null placeholders, and item and antigen lists keyed by booking id,
            // starting empty.
            final LongSparseArray<Customer> _collectionCustomer = new LongSparseArray<Customer>();
            final LongSparseArray<ArrayList<ItemWithProduct>> _collectionItems = new LongSparseArray<ArrayList<ItemWithProduct>>();
            final LongSparseArray<ArrayList<AntigenMetadata>> _collectionAntigens = new LongSparseArray<ArrayList<AntigenMetadata>>();
            // The first pass only collects keys; nothing is built yet. Related rows are loaded
            // with one IN query per table instead of one query per booking.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              // A null value marks the key as wanted. The customer helper replaces it with a
              // Customer when a matching row exists, and a key with no Customer row keeps null.
              _collectionCustomer.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ItemWithProduct> _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
              // Creating the empty list before any fetch serves two purposes. The item helper can
              // append to it in place, and a booking with no items ends up with an empty list
              // rather than a missing entry.
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<ItemWithProduct>();
                _collectionItems.put(_tmpKey_1, _tmpItemsCollection);
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<AntigenMetadata> _tmpAntigensCollection = _collectionAntigens.get(_tmpKey_2);
              if (_tmpAntigensCollection == null) {
                _tmpAntigensCollection = new ArrayList<AntigenMetadata>();
                _collectionAntigens.put(_tmpKey_2, _tmpAntigensCollection);
              }
            }
            // Moves the cursor back to before the first row after the key pass, so it is in a
            // known position before the build step repositions with moveToFirst.
            _cursor.moveToPosition(-1);
            // All three maps must be filled before the second pass reads them. The item helper
            // also runs its own nested product fetch, so product rows are loaded here too.
            BookingDaoImpl.this.__fetchRelationshipCustomerAscomApplicationDataCustomer(_collectionCustomer);
            BookingDaoImpl.this.__fetchRelationshipItemAscomApplicationDataItemWithProduct(_collectionItems);
            BookingDaoImpl.this.__fetchRelationshipAntigenMetadataAscomApplicationDataAntigenMetadata(_collectionAntigens);
            if (_cursor.moveToFirst()) {
              final Booking _tmpBooking;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpUserId;
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
              final Date _tmpTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = __dateConverter.toDate(_tmp);
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpArea;
              if (_cursor.isNull(_cursorIndexOfArea)) {
                _tmpArea = null;
              } else {
                _tmpArea = _cursor.getString(_cursorIndexOfArea);
              }
              final String _tmpSubDistrict;
              if (_cursor.isNull(_cursorIndexOfSubDistrict)) {
                _tmpSubDistrict = null;
              } else {
                _tmpSubDistrict = _cursor.getString(_cursorIndexOfSubDistrict);
              }
              final int _tmpTypeInt;
              _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
              final String _tmpPromoCode;
              if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                _tmpPromoCode = null;
              } else {
                _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
              }
              final String _tmpNotesFromClient;
              if (_cursor.isNull(_cursorIndexOfNotesFromClient)) {
                _tmpNotesFromClient = null;
              } else {
                _tmpNotesFromClient = _cursor.getString(_cursorIndexOfNotesFromClient);
              }
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final double _tmpPrice;
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final int _tmpStatusInt;
              _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
              final int _tmpPromotionType;
              _tmpPromotionType = _cursor.getInt(_cursorIndexOfPromotionType);
              final int _tmpPaymentMethod;
              _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
              final int _tmpPaymentMethodPrefInt;
              _tmpPaymentMethodPrefInt = _cursor.getInt(_cursorIndexOfPaymentMethodPrefInt);
              final double _tmpSaving;
              _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
              final double _tmpDiscount;
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
              final double _tmpLoanPayment;
              _tmpLoanPayment = _cursor.getDouble(_cursorIndexOfLoanPayment);
              final double _tmpBalanceUsed;
              _tmpBalanceUsed = _cursor.getDouble(_cursorIndexOfBalanceUsed);
              final double _tmpProductSaving;
              _tmpProductSaving = _cursor.getDouble(_cursorIndexOfProductSaving);
              final double _tmpAdminFee;
              _tmpAdminFee = _cursor.getDouble(_cursorIndexOfAdminFee);
              final double _tmpOriginalPrice;
              _tmpOriginalPrice = _cursor.getDouble(_cursorIndexOfOriginalPrice);
              final double _tmpPartnerPenalty;
              _tmpPartnerPenalty = _cursor.getDouble(_cursorIndexOfPartnerPenalty);
              final double _tmpAmountToCollect;
              _tmpAmountToCollect = _cursor.getDouble(_cursorIndexOfAmountToCollect);
              final double _tmpPartnerCommission;
              _tmpPartnerCommission = _cursor.getDouble(_cursorIndexOfPartnerCommission);
              final double _tmpInstallmentPayment;
              _tmpInstallmentPayment = _cursor.getDouble(_cursorIndexOfInstallmentPayment);
              final double _tmpTipAmount;
              _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
              final double _tmpCancellationFee;
              _tmpCancellationFee = _cursor.getDouble(_cursorIndexOfCancellationFee);
              final double _tmpSurchargeFee;
              _tmpSurchargeFee = _cursor.getDouble(_cursorIndexOfSurchargeFee);
              final Date _tmpEndTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __dateConverter.toDate(_tmp_1);
              final Date _tmpCreated;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
              }
              _tmpCreated = __dateConverter.toDate(_tmp_2);
              final Date _tmpStarted;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStarted)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfStarted);
              }
              _tmpStarted = __dateConverter.toDate(_tmp_3);
              final Date _tmpCompleted;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfCompleted);
              }
              _tmpCompleted = __dateConverter.toDate(_tmp_4);
              final boolean _tmpIsReviewed;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsReviewed);
              _tmpIsReviewed = _tmp_5 != 0;
              final boolean _tmpTimerAcknowledged;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfTimerAcknowledged);
              _tmpTimerAcknowledged = _tmp_6 != 0;
              final boolean _tmpSupportsCashlessPayment;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfSupportsCashlessPayment);
              _tmpSupportsCashlessPayment = _tmp_7 != 0;
              final double _tmpExternalDiscountValue;
              _tmpExternalDiscountValue = _cursor.getDouble(_cursorIndexOfExternalDiscountValue);
              final int _tmpExternalDiscountType;
              _tmpExternalDiscountType = _cursor.getInt(_cursorIndexOfExternalDiscountType);
              final Boolean _tmpPassedHealthCheck;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfPassedHealthCheck)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfPassedHealthCheck);
              }
              if (_tmp_8 == null) {
                _tmpPassedHealthCheck = null;
              } else {
                _tmpPassedHealthCheck = _tmp_8 != 0;
              }
              final long _tmpQiscusRoomId;
              _tmpQiscusRoomId = _cursor.getLong(_cursorIndexOfQiscusRoomId);
              final int _tmpQiscusRoomUnreadCount;
              _tmpQiscusRoomUnreadCount = _cursor.getInt(_cursorIndexOfQiscusRoomUnreadCount);
              final boolean _tmpIsSupportInAppChat;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfSupportInAppChat);
              _tmpIsSupportInAppChat = _tmp_9 != 0;
              final double _tmpLanbetixRevenue;
              _tmpLanbetixRevenue = _cursor.getDouble(_cursorIndexOfLanbetixRevenue);
              final boolean _tmpIsPhotoSubmitted;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsPhotoSubmitted);
              _tmpIsPhotoSubmitted = _tmp_10 != 0;
              _tmpBooking = new Booking(_tmpId,_tmpUserId,_tmpTime,_tmpCode,_tmpStatus,_tmpAddress,_tmpArea,_tmpSubDistrict,_tmpTypeInt,_tmpPromoCode,_tmpNotesFromClient,_tmpLatitude,_tmpLongitude,_tmpPrice,_tmpDuration,_tmpStatusInt,_tmpPromotionType,_tmpPaymentMethod,_tmpPaymentMethodPrefInt,_tmpSaving,_tmpDiscount,_tmpLoanPayment,_tmpBalanceUsed,_tmpProductSaving,_tmpAdminFee,_tmpOriginalPrice,_tmpPartnerPenalty,_tmpAmountToCollect,_tmpPartnerCommission,_tmpInstallmentPayment,_tmpTipAmount,_tmpCancellationFee,_tmpSurchargeFee,_tmpEndTime,_tmpCreated,_tmpStarted,_tmpCompleted,_tmpIsReviewed,_tmpTimerAcknowledged,_tmpSupportsCashlessPayment,_tmpExternalDiscountValue,_tmpExternalDiscountType,_tmpPassedHealthCheck,_tmpQiscusRoomId,_tmpQiscusRoomUnreadCount,_tmpIsSupportInAppChat,_tmpLanbetixRevenue,_tmpIsPhotoSubmitted);
              final Customer _tmpCustomer;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfUserId);
              // get returns null when the user_id had no Customer row, so the assembled
              // BookingWithRelations may hold a null customer.
              _tmpCustomer = _collectionCustomer.get(_tmpKey_3);
              final ArrayList<ItemWithProduct> _tmpItemsCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_4);
              final List<ItemWithProduct> _tmpItems;
              // Falls back to a fresh empty list when the key is absent. After the first pass the
              // key for this row's id is present, so normally the list filled by the helper is
              // used.
              if (_tmpItemsCollection_1 != null) {
                _tmpItems = _tmpItemsCollection_1;
              } else {
                _tmpItems = new ArrayList<ItemWithProduct>();
              }
              final ArrayList<AntigenMetadata> _tmpAntigensCollection_1;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpAntigensCollection_1 = _collectionAntigens.get(_tmpKey_5);
              final List<AntigenMetadata> _tmpAntigens;
              if (_tmpAntigensCollection_1 != null) {
                _tmpAntigens = _tmpAntigensCollection_1;
              } else {
                _tmpAntigens = new ArrayList<AntigenMetadata>();
              }
              // Combines the booking with the three relation results, passing the item and antigen
              // lists the helpers filled.
              _result = new BookingWithRelations(_tmpBooking,_tmpCustomer,_tmpItems,_tmpAntigens);
            } else {
              _result = null;
            }
            // Marked successful only after the result is built. A throw anywhere before this
            // leaves the flag unset, and endTransaction in the outer finally closes the
            // transaction without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally releases the cursor and statement before the outer finally ends
            // the transaction, so no open cursor outlives it.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns every booking whose status_int equals statusInt, in whatever order SQLite yields them.
   * A status with no bookings gives an empty list.
   */
  @Override
  public Object findByStatus(final int statusInt,
      final Continuation<? super List<Booking>> continuation) {
    final String _sql = "SELECT * FROM Booking WHERE status_int = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, statusInt);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A single-table read, so no transaction is requested.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Booking>>() {
      @Override
      public List<Booking> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfSubDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "typeInt");
          final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_code");
          final int _cursorIndexOfNotesFromClient = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_from_client");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
          final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
          final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_int");
          final int _cursorIndexOfPaymentMethodPrefInt = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_pref_int");
          final int _cursorIndexOfSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "saving");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfLoanPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_payment");
          final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_used");
          final int _cursorIndexOfProductSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "product_saving");
          final int _cursorIndexOfAdminFee = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_fee");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_price");
          final int _cursorIndexOfPartnerPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_penalty");
          final int _cursorIndexOfAmountToCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_collect");
          final int _cursorIndexOfPartnerCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_commission");
          final int _cursorIndexOfInstallmentPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_payment");
          final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_amount");
          final int _cursorIndexOfCancellationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_fee");
          final int _cursorIndexOfSurchargeFee = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge_fee");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reviewed");
          final int _cursorIndexOfTimerAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_acknowledged");
          final int _cursorIndexOfSupportsCashlessPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "support_cashless_payment");
          final int _cursorIndexOfExternalDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_value");
          final int _cursorIndexOfExternalDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_type_int");
          final int _cursorIndexOfPassedHealthCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_health_check");
          final int _cursorIndexOfQiscusRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_id");
          final int _cursorIndexOfQiscusRoomUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_unread_count");
          final int _cursorIndexOfSupportInAppChat = CursorUtil.getColumnIndexOrThrow(_cursor, "support_in_app_chat");
          final int _cursorIndexOfLanbetixRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "lanbetix_revenue");
          final int _cursorIndexOfIsPhotoSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_photo_submitted");
          // Capacity equals the matching row count, so the list does not regrow while rows are
          // added.
          final List<Booking> _result = new ArrayList<Booking>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Booking _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Date _tmpTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = __dateConverter.toDate(_tmp);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpSubDistrict;
            if (_cursor.isNull(_cursorIndexOfSubDistrict)) {
              _tmpSubDistrict = null;
            } else {
              _tmpSubDistrict = _cursor.getString(_cursorIndexOfSubDistrict);
            }
            final int _tmpTypeInt;
            _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
            final String _tmpPromoCode;
            if (_cursor.isNull(_cursorIndexOfPromoCode)) {
              _tmpPromoCode = null;
            } else {
              _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
            }
            final String _tmpNotesFromClient;
            if (_cursor.isNull(_cursorIndexOfNotesFromClient)) {
              _tmpNotesFromClient = null;
            } else {
              _tmpNotesFromClient = _cursor.getString(_cursorIndexOfNotesFromClient);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpStatusInt;
            _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
            final int _tmpPromotionType;
            _tmpPromotionType = _cursor.getInt(_cursorIndexOfPromotionType);
            final int _tmpPaymentMethod;
            _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
            final int _tmpPaymentMethodPrefInt;
            _tmpPaymentMethodPrefInt = _cursor.getInt(_cursorIndexOfPaymentMethodPrefInt);
            final double _tmpSaving;
            _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final double _tmpLoanPayment;
            _tmpLoanPayment = _cursor.getDouble(_cursorIndexOfLoanPayment);
            final double _tmpBalanceUsed;
            _tmpBalanceUsed = _cursor.getDouble(_cursorIndexOfBalanceUsed);
            final double _tmpProductSaving;
            _tmpProductSaving = _cursor.getDouble(_cursorIndexOfProductSaving);
            final double _tmpAdminFee;
            _tmpAdminFee = _cursor.getDouble(_cursorIndexOfAdminFee);
            final double _tmpOriginalPrice;
            _tmpOriginalPrice = _cursor.getDouble(_cursorIndexOfOriginalPrice);
            final double _tmpPartnerPenalty;
            _tmpPartnerPenalty = _cursor.getDouble(_cursorIndexOfPartnerPenalty);
            final double _tmpAmountToCollect;
            _tmpAmountToCollect = _cursor.getDouble(_cursorIndexOfAmountToCollect);
            final double _tmpPartnerCommission;
            _tmpPartnerCommission = _cursor.getDouble(_cursorIndexOfPartnerCommission);
            final double _tmpInstallmentPayment;
            _tmpInstallmentPayment = _cursor.getDouble(_cursorIndexOfInstallmentPayment);
            final double _tmpTipAmount;
            _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
            final double _tmpCancellationFee;
            _tmpCancellationFee = _cursor.getDouble(_cursorIndexOfCancellationFee);
            final double _tmpSurchargeFee;
            _tmpSurchargeFee = _cursor.getDouble(_cursorIndexOfSurchargeFee);
            final Date _tmpEndTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __dateConverter.toDate(_tmp_1);
            final Date _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __dateConverter.toDate(_tmp_2);
            final Date _tmpStarted;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStarted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStarted);
            }
            _tmpStarted = __dateConverter.toDate(_tmp_3);
            final Date _tmpCompleted;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __dateConverter.toDate(_tmp_4);
            final boolean _tmpIsReviewed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReviewed);
            _tmpIsReviewed = _tmp_5 != 0;
            final boolean _tmpTimerAcknowledged;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTimerAcknowledged);
            _tmpTimerAcknowledged = _tmp_6 != 0;
            final boolean _tmpSupportsCashlessPayment;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSupportsCashlessPayment);
            _tmpSupportsCashlessPayment = _tmp_7 != 0;
            final double _tmpExternalDiscountValue;
            _tmpExternalDiscountValue = _cursor.getDouble(_cursorIndexOfExternalDiscountValue);
            final int _tmpExternalDiscountType;
            _tmpExternalDiscountType = _cursor.getInt(_cursorIndexOfExternalDiscountType);
            final Boolean _tmpPassedHealthCheck;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPassedHealthCheck)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfPassedHealthCheck);
            }
            if (_tmp_8 == null) {
              _tmpPassedHealthCheck = null;
            } else {
              _tmpPassedHealthCheck = _tmp_8 != 0;
            }
            final long _tmpQiscusRoomId;
            _tmpQiscusRoomId = _cursor.getLong(_cursorIndexOfQiscusRoomId);
            final int _tmpQiscusRoomUnreadCount;
            _tmpQiscusRoomUnreadCount = _cursor.getInt(_cursorIndexOfQiscusRoomUnreadCount);
            final boolean _tmpIsSupportInAppChat;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSupportInAppChat);
            _tmpIsSupportInAppChat = _tmp_9 != 0;
            final double _tmpLanbetixRevenue;
            _tmpLanbetixRevenue = _cursor.getDouble(_cursorIndexOfLanbetixRevenue);
            final boolean _tmpIsPhotoSubmitted;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsPhotoSubmitted);
            _tmpIsPhotoSubmitted = _tmp_10 != 0;
            // Built with the same positional argument order as the other readers, so a column
            // change must be mirrored here too.
            _item = new Booking(_tmpId,_tmpUserId,_tmpTime,_tmpCode,_tmpStatus,_tmpAddress,_tmpArea,_tmpSubDistrict,_tmpTypeInt,_tmpPromoCode,_tmpNotesFromClient,_tmpLatitude,_tmpLongitude,_tmpPrice,_tmpDuration,_tmpStatusInt,_tmpPromotionType,_tmpPaymentMethod,_tmpPaymentMethodPrefInt,_tmpSaving,_tmpDiscount,_tmpLoanPayment,_tmpBalanceUsed,_tmpProductSaving,_tmpAdminFee,_tmpOriginalPrice,_tmpPartnerPenalty,_tmpAmountToCollect,_tmpPartnerCommission,_tmpInstallmentPayment,_tmpTipAmount,_tmpCancellationFee,_tmpSurchargeFee,_tmpEndTime,_tmpCreated,_tmpStarted,_tmpCompleted,_tmpIsReviewed,_tmpTimerAcknowledged,_tmpSupportsCashlessPayment,_tmpExternalDiscountValue,_tmpExternalDiscountType,_tmpPassedHealthCheck,_tmpQiscusRoomId,_tmpQiscusRoomUnreadCount,_tmpIsSupportInAppChat,_tmpLanbetixRevenue,_tmpIsPhotoSubmitted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup on both success and failure; the statement is not reused after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one booking with the given status and a time strictly before endDate, or null when
   * none matches. With endDate at 2,000 ms, a booking at 1,999 can match and one at 2,000 cannot.
   * The query sets no ordering by time, so when several rows match, the one returned is whichever
   * SQLite yields first.
   */
  @Override
  public Object findFirstBookingByStatusBefore(final int statusInt, final Date endDate,
      final Continuation<? super Booking> continuation) {
    final String _sql = "SELECT * FROM Booking WHERE status_int == ? AND time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, statusInt);
    _argIndex = 2;
    // The end date is the second placeholder. A null timestamp binds NULL, and time < NULL is not
    // true, so the result is then null.
    final Long _tmp = __dateConverter.toTimestamp(endDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Booking>() {
      @Override
      public Booking call() throws Exception {
        // Read in one pass, with no copy requested.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
          final int _cursorIndexOfSubDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "typeInt");
          final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_code");
          final int _cursorIndexOfNotesFromClient = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_from_client");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
          final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
          final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_int");
          final int _cursorIndexOfPaymentMethodPrefInt = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_pref_int");
          final int _cursorIndexOfSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "saving");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfLoanPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_payment");
          final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_used");
          final int _cursorIndexOfProductSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "product_saving");
          final int _cursorIndexOfAdminFee = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_fee");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_price");
          final int _cursorIndexOfPartnerPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_penalty");
          final int _cursorIndexOfAmountToCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_collect");
          final int _cursorIndexOfPartnerCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_commission");
          final int _cursorIndexOfInstallmentPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_payment");
          final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_amount");
          final int _cursorIndexOfCancellationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_fee");
          final int _cursorIndexOfSurchargeFee = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge_fee");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIsReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reviewed");
          final int _cursorIndexOfTimerAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_acknowledged");
          final int _cursorIndexOfSupportsCashlessPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "support_cashless_payment");
          final int _cursorIndexOfExternalDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_value");
          final int _cursorIndexOfExternalDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_type_int");
          final int _cursorIndexOfPassedHealthCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_health_check");
          final int _cursorIndexOfQiscusRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_id");
          final int _cursorIndexOfQiscusRoomUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_unread_count");
          final int _cursorIndexOfSupportInAppChat = CursorUtil.getColumnIndexOrThrow(_cursor, "support_in_app_chat");
          final int _cursorIndexOfLanbetixRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "lanbetix_revenue");
          final int _cursorIndexOfIsPhotoSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_photo_submitted");
          final Booking _result;
          // Only the first row is mapped; if it is absent, the result stays null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Date _tmpTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = __dateConverter.toDate(_tmp_1);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpArea;
            if (_cursor.isNull(_cursorIndexOfArea)) {
              _tmpArea = null;
            } else {
              _tmpArea = _cursor.getString(_cursorIndexOfArea);
            }
            final String _tmpSubDistrict;
            if (_cursor.isNull(_cursorIndexOfSubDistrict)) {
              _tmpSubDistrict = null;
            } else {
              _tmpSubDistrict = _cursor.getString(_cursorIndexOfSubDistrict);
            }
            final int _tmpTypeInt;
            _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
            final String _tmpPromoCode;
            if (_cursor.isNull(_cursorIndexOfPromoCode)) {
              _tmpPromoCode = null;
            } else {
              _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
            }
            final String _tmpNotesFromClient;
            if (_cursor.isNull(_cursorIndexOfNotesFromClient)) {
              _tmpNotesFromClient = null;
            } else {
              _tmpNotesFromClient = _cursor.getString(_cursorIndexOfNotesFromClient);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpStatusInt;
            _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
            final int _tmpPromotionType;
            _tmpPromotionType = _cursor.getInt(_cursorIndexOfPromotionType);
            final int _tmpPaymentMethod;
            _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
            final int _tmpPaymentMethodPrefInt;
            _tmpPaymentMethodPrefInt = _cursor.getInt(_cursorIndexOfPaymentMethodPrefInt);
            final double _tmpSaving;
            _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            final double _tmpLoanPayment;
            _tmpLoanPayment = _cursor.getDouble(_cursorIndexOfLoanPayment);
            final double _tmpBalanceUsed;
            _tmpBalanceUsed = _cursor.getDouble(_cursorIndexOfBalanceUsed);
            final double _tmpProductSaving;
            _tmpProductSaving = _cursor.getDouble(_cursorIndexOfProductSaving);
            final double _tmpAdminFee;
            _tmpAdminFee = _cursor.getDouble(_cursorIndexOfAdminFee);
            final double _tmpOriginalPrice;
            _tmpOriginalPrice = _cursor.getDouble(_cursorIndexOfOriginalPrice);
            final double _tmpPartnerPenalty;
            _tmpPartnerPenalty = _cursor.getDouble(_cursorIndexOfPartnerPenalty);
            final double _tmpAmountToCollect;
            _tmpAmountToCollect = _cursor.getDouble(_cursorIndexOfAmountToCollect);
            final double _tmpPartnerCommission;
            _tmpPartnerCommission = _cursor.getDouble(_cursorIndexOfPartnerCommission);
            final double _tmpInstallmentPayment;
            _tmpInstallmentPayment = _cursor.getDouble(_cursorIndexOfInstallmentPayment);
            final double _tmpTipAmount;
            _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
            final double _tmpCancellationFee;
            _tmpCancellationFee = _cursor.getDouble(_cursorIndexOfCancellationFee);
            final double _tmpSurchargeFee;
            _tmpSurchargeFee = _cursor.getDouble(_cursorIndexOfSurchargeFee);
            final Date _tmpEndTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __dateConverter.toDate(_tmp_2);
            final Date _tmpCreated;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __dateConverter.toDate(_tmp_3);
            final Date _tmpStarted;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStarted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStarted);
            }
            _tmpStarted = __dateConverter.toDate(_tmp_4);
            final Date _tmpCompleted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __dateConverter.toDate(_tmp_5);
            final boolean _tmpIsReviewed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsReviewed);
            _tmpIsReviewed = _tmp_6 != 0;
            final boolean _tmpTimerAcknowledged;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfTimerAcknowledged);
            _tmpTimerAcknowledged = _tmp_7 != 0;
            final boolean _tmpSupportsCashlessPayment;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSupportsCashlessPayment);
            _tmpSupportsCashlessPayment = _tmp_8 != 0;
            final double _tmpExternalDiscountValue;
            _tmpExternalDiscountValue = _cursor.getDouble(_cursorIndexOfExternalDiscountValue);
            final int _tmpExternalDiscountType;
            _tmpExternalDiscountType = _cursor.getInt(_cursorIndexOfExternalDiscountType);
            final Boolean _tmpPassedHealthCheck;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPassedHealthCheck)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfPassedHealthCheck);
            }
            if (_tmp_9 == null) {
              _tmpPassedHealthCheck = null;
            } else {
              _tmpPassedHealthCheck = _tmp_9 != 0;
            }
            final long _tmpQiscusRoomId;
            _tmpQiscusRoomId = _cursor.getLong(_cursorIndexOfQiscusRoomId);
            final int _tmpQiscusRoomUnreadCount;
            _tmpQiscusRoomUnreadCount = _cursor.getInt(_cursorIndexOfQiscusRoomUnreadCount);
            final boolean _tmpIsSupportInAppChat;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSupportInAppChat);
            _tmpIsSupportInAppChat = _tmp_10 != 0;
            final double _tmpLanbetixRevenue;
            _tmpLanbetixRevenue = _cursor.getDouble(_cursorIndexOfLanbetixRevenue);
            final boolean _tmpIsPhotoSubmitted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsPhotoSubmitted);
            _tmpIsPhotoSubmitted = _tmp_11 != 0;
            _result = new Booking(_tmpId,_tmpUserId,_tmpTime,_tmpCode,_tmpStatus,_tmpAddress,_tmpArea,_tmpSubDistrict,_tmpTypeInt,_tmpPromoCode,_tmpNotesFromClient,_tmpLatitude,_tmpLongitude,_tmpPrice,_tmpDuration,_tmpStatusInt,_tmpPromotionType,_tmpPaymentMethod,_tmpPaymentMethodPrefInt,_tmpSaving,_tmpDiscount,_tmpLoanPayment,_tmpBalanceUsed,_tmpProductSaving,_tmpAdminFee,_tmpOriginalPrice,_tmpPartnerPenalty,_tmpAmountToCollect,_tmpPartnerCommission,_tmpInstallmentPayment,_tmpTipAmount,_tmpCancellationFee,_tmpSurchargeFee,_tmpEndTime,_tmpCreated,_tmpStarted,_tmpCompleted,_tmpIsReviewed,_tmpTimerAcknowledged,_tmpSupportsCashlessPayment,_tmpExternalDiscountValue,_tmpExternalDiscountType,_tmpPassedHealthCheck,_tmpQiscusRoomId,_tmpQiscusRoomUnreadCount,_tmpIsSupportInAppChat,_tmpLanbetixRevenue,_tmpIsPhotoSubmitted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Collects the qiscus_room_id of each booking whose status_int is at least statusInt and whose
   * room id is not zero. With statusInt 3, statuses 3, 4 and higher qualify and 2 does not. No
   * DISTINCT is used, so two bookings sharing a room id put that id in the list twice.
   */
  @Override
  public Object getQiscusRoomIds(final int statusInt, final Continuation<? super List<Long>> continuation) {
    // Comparing the integer column with 0.0 still excludes zero, because SQLite compares numeric
    // values by value, so 0 equals 0.0.
    final String _sql = "SELECT qiscus_room_id FROM Booking WHERE status_int >= ? AND qiscus_room_id != 0.0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, statusInt);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only one column is selected, so each value is read at index 0 instead of being looked
          // up by name.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // A NULL value becomes a null element in the list instead of 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns bookings whose typeInt differs from the given type, whose status equals statusInt and
   * whose end_time is at or before endDate, each with its relations. With endDate at 5,000 ms, end
   * times of 5,000 and 4,999 match, while 5,001 and NULL do not.
   */
  @Override
  public Object getExpiredBookings(final int typeInt, final int statusInt, final Date endDate,
      final Continuation<? super List<BookingWithRelations>> continuation) {
    final String _sql = "SELECT * FROM Booking WHERE typeInt != ? AND status_int == ? AND end_time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // typeInt is the first placeholder, and rows with that type are left out by the != test.
    _statement.bindLong(_argIndex, typeInt);
    _argIndex = 2;
    _statement.bindLong(_argIndex, statusInt);
    _argIndex = 3;
    // A null timestamp binds NULL, and end_time <= NULL is not true, so an empty list comes back.
    final Long _tmp = __dateConverter.toTimestamp(endDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in a transaction for the same reason as `getBookingWithRelations`: the booking rows and the
    // related rows must come from one consistent state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<BookingWithRelations>>() {
      @Override
      public List<BookingWithRelations> call() throws Exception {
        __db.beginTransaction();
        try {
          // A copy is allowed because the cursor is walked twice, once for keys and once for
          // results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfSubDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
            final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "typeInt");
            final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_code");
            final int _cursorIndexOfNotesFromClient = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_from_client");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
            final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_int");
            final int _cursorIndexOfPaymentMethodPrefInt = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_pref_int");
            final int _cursorIndexOfSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "saving");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfLoanPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_payment");
            final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_used");
            final int _cursorIndexOfProductSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "product_saving");
            final int _cursorIndexOfAdminFee = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_fee");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_price");
            final int _cursorIndexOfPartnerPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_penalty");
            final int _cursorIndexOfAmountToCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_collect");
            final int _cursorIndexOfPartnerCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_commission");
            final int _cursorIndexOfInstallmentPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_payment");
            final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_amount");
            final int _cursorIndexOfCancellationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_fee");
            final int _cursorIndexOfSurchargeFee = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge_fee");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfIsReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reviewed");
            final int _cursorIndexOfTimerAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_acknowledged");
            final int _cursorIndexOfSupportsCashlessPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "support_cashless_payment");
            final int _cursorIndexOfExternalDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_value");
            final int _cursorIndexOfExternalDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_type_int");
            final int _cursorIndexOfPassedHealthCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_health_check");
            final int _cursorIndexOfQiscusRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_id");
            final int _cursorIndexOfQiscusRoomUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_unread_count");
            final int _cursorIndexOfSupportInAppChat = CursorUtil.getColumnIndexOrThrow(_cursor, "support_in_app_chat");
            final int _cursorIndexOfLanbetixRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "lanbetix_revenue");
            final int _cursorIndexOfIsPhotoSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_photo_submitted");
            final LongSparseArray<Customer> _collectionCustomer = new LongSparseArray<Customer>();
            final LongSparseArray<ArrayList<ItemWithProduct>> _collectionItems = new LongSparseArray<ArrayList<ItemWithProduct>>();
            final LongSparseArray<ArrayList<AntigenMetadata>> _collectionAntigens = new LongSparseArray<ArrayList<AntigenMetadata>>();
            // Key pass over all matching bookings. Three bookings with user_id 7, 7 and 9 leave
            // the keys 7 and 9, so the customer helper issues one IN query with two arguments, and
            // both bookings of user 7 receive the same Customer object from the map.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              _collectionCustomer.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ItemWithProduct> _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<ItemWithProduct>();
                _collectionItems.put(_tmpKey_1, _tmpItemsCollection);
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // Each booking id gets its own antigen list, so rows found later are sorted to the
              // right booking by booking_id.
              ArrayList<AntigenMetadata> _tmpAntigensCollection = _collectionAntigens.get(_tmpKey_2);
              if (_tmpAntigensCollection == null) {
                _tmpAntigensCollection = new ArrayList<AntigenMetadata>();
                _collectionAntigens.put(_tmpKey_2, _tmpAntigensCollection);
              }
            }
            // The rewind is required here: the loop below uses moveToNext, and without it the
            // cursor would still be past the last row, so no result would be built.
            _cursor.moveToPosition(-1);
            BookingDaoImpl.this.__fetchRelationshipCustomerAscomApplicationDataCustomer(_collectionCustomer);
            BookingDaoImpl.this.__fetchRelationshipItemAscomApplicationDataItemWithProduct(_collectionItems);
            BookingDaoImpl.this.__fetchRelationshipAntigenMetadataAscomApplicationDataAntigenMetadata(_collectionAntigens);
            // getCount does not depend on cursor position, so reading it after the rewind still
            // sizes the list to the number of matching bookings.
            final List<BookingWithRelations> _result = new ArrayList<BookingWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final BookingWithRelations _item;
              final Booking _tmpBooking;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpUserId;
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
              final Date _tmpTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = __dateConverter.toDate(_tmp_1);
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpArea;
              if (_cursor.isNull(_cursorIndexOfArea)) {
                _tmpArea = null;
              } else {
                _tmpArea = _cursor.getString(_cursorIndexOfArea);
              }
              final String _tmpSubDistrict;
              if (_cursor.isNull(_cursorIndexOfSubDistrict)) {
                _tmpSubDistrict = null;
              } else {
                _tmpSubDistrict = _cursor.getString(_cursorIndexOfSubDistrict);
              }
              final int _tmpTypeInt;
              _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
              final String _tmpPromoCode;
              if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                _tmpPromoCode = null;
              } else {
                _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
              }
              final String _tmpNotesFromClient;
              if (_cursor.isNull(_cursorIndexOfNotesFromClient)) {
                _tmpNotesFromClient = null;
              } else {
                _tmpNotesFromClient = _cursor.getString(_cursorIndexOfNotesFromClient);
              }
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final double _tmpPrice;
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final int _tmpStatusInt;
              _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
              final int _tmpPromotionType;
              _tmpPromotionType = _cursor.getInt(_cursorIndexOfPromotionType);
              final int _tmpPaymentMethod;
              _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
              final int _tmpPaymentMethodPrefInt;
              _tmpPaymentMethodPrefInt = _cursor.getInt(_cursorIndexOfPaymentMethodPrefInt);
              final double _tmpSaving;
              _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
              final double _tmpDiscount;
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
              final double _tmpLoanPayment;
              _tmpLoanPayment = _cursor.getDouble(_cursorIndexOfLoanPayment);
              final double _tmpBalanceUsed;
              _tmpBalanceUsed = _cursor.getDouble(_cursorIndexOfBalanceUsed);
              final double _tmpProductSaving;
              _tmpProductSaving = _cursor.getDouble(_cursorIndexOfProductSaving);
              final double _tmpAdminFee;
              _tmpAdminFee = _cursor.getDouble(_cursorIndexOfAdminFee);
              final double _tmpOriginalPrice;
              _tmpOriginalPrice = _cursor.getDouble(_cursorIndexOfOriginalPrice);
              final double _tmpPartnerPenalty;
              _tmpPartnerPenalty = _cursor.getDouble(_cursorIndexOfPartnerPenalty);
              final double _tmpAmountToCollect;
              _tmpAmountToCollect = _cursor.getDouble(_cursorIndexOfAmountToCollect);
              final double _tmpPartnerCommission;
              _tmpPartnerCommission = _cursor.getDouble(_cursorIndexOfPartnerCommission);
              final double _tmpInstallmentPayment;
              _tmpInstallmentPayment = _cursor.getDouble(_cursorIndexOfInstallmentPayment);
              final double _tmpTipAmount;
              _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
              final double _tmpCancellationFee;
              _tmpCancellationFee = _cursor.getDouble(_cursorIndexOfCancellationFee);
              final double _tmpSurchargeFee;
              _tmpSurchargeFee = _cursor.getDouble(_cursorIndexOfSurchargeFee);
              final Date _tmpEndTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __dateConverter.toDate(_tmp_2);
              final Date _tmpCreated;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
              }
              _tmpCreated = __dateConverter.toDate(_tmp_3);
              final Date _tmpStarted;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfStarted)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfStarted);
              }
              _tmpStarted = __dateConverter.toDate(_tmp_4);
              final Date _tmpCompleted;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfCompleted);
              }
              _tmpCompleted = __dateConverter.toDate(_tmp_5);
              final boolean _tmpIsReviewed;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsReviewed);
              _tmpIsReviewed = _tmp_6 != 0;
              final boolean _tmpTimerAcknowledged;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfTimerAcknowledged);
              _tmpTimerAcknowledged = _tmp_7 != 0;
              final boolean _tmpSupportsCashlessPayment;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfSupportsCashlessPayment);
              _tmpSupportsCashlessPayment = _tmp_8 != 0;
              final double _tmpExternalDiscountValue;
              _tmpExternalDiscountValue = _cursor.getDouble(_cursorIndexOfExternalDiscountValue);
              final int _tmpExternalDiscountType;
              _tmpExternalDiscountType = _cursor.getInt(_cursorIndexOfExternalDiscountType);
              final Boolean _tmpPassedHealthCheck;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfPassedHealthCheck)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfPassedHealthCheck);
              }
              if (_tmp_9 == null) {
                _tmpPassedHealthCheck = null;
              } else {
                _tmpPassedHealthCheck = _tmp_9 != 0;
              }
              final long _tmpQiscusRoomId;
              _tmpQiscusRoomId = _cursor.getLong(_cursorIndexOfQiscusRoomId);
              final int _tmpQiscusRoomUnreadCount;
              _tmpQiscusRoomUnreadCount = _cursor.getInt(_cursorIndexOfQiscusRoomUnreadCount);
              final boolean _tmpIsSupportInAppChat;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfSupportInAppChat);
              _tmpIsSupportInAppChat = _tmp_10 != 0;
              final double _tmpLanbetixRevenue;
              _tmpLanbetixRevenue = _cursor.getDouble(_cursorIndexOfLanbetixRevenue);
              final boolean _tmpIsPhotoSubmitted;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsPhotoSubmitted);
              _tmpIsPhotoSubmitted = _tmp_11 != 0;
              _tmpBooking = new Booking(_tmpId,_tmpUserId,_tmpTime,_tmpCode,_tmpStatus,_tmpAddress,_tmpArea,_tmpSubDistrict,_tmpTypeInt,_tmpPromoCode,_tmpNotesFromClient,_tmpLatitude,_tmpLongitude,_tmpPrice,_tmpDuration,_tmpStatusInt,_tmpPromotionType,_tmpPaymentMethod,_tmpPaymentMethodPrefInt,_tmpSaving,_tmpDiscount,_tmpLoanPayment,_tmpBalanceUsed,_tmpProductSaving,_tmpAdminFee,_tmpOriginalPrice,_tmpPartnerPenalty,_tmpAmountToCollect,_tmpPartnerCommission,_tmpInstallmentPayment,_tmpTipAmount,_tmpCancellationFee,_tmpSurchargeFee,_tmpEndTime,_tmpCreated,_tmpStarted,_tmpCompleted,_tmpIsReviewed,_tmpTimerAcknowledged,_tmpSupportsCashlessPayment,_tmpExternalDiscountValue,_tmpExternalDiscountType,_tmpPassedHealthCheck,_tmpQiscusRoomId,_tmpQiscusRoomUnreadCount,_tmpIsSupportInAppChat,_tmpLanbetixRevenue,_tmpIsPhotoSubmitted);
              final Customer _tmpCustomer;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfUserId);
              // Bookings sharing a user_id look up the same key here and get the same Customer
              // instance.
              _tmpCustomer = _collectionCustomer.get(_tmpKey_3);
              final ArrayList<ItemWithProduct> _tmpItemsCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              // The same list object that the item helper filled is passed on to
              // BookingWithRelations.
              _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_4);
              final List<ItemWithProduct> _tmpItems;
              if (_tmpItemsCollection_1 != null) {
                _tmpItems = _tmpItemsCollection_1;
              } else {
                _tmpItems = new ArrayList<ItemWithProduct>();
              }
              final ArrayList<AntigenMetadata> _tmpAntigensCollection_1;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpAntigensCollection_1 = _collectionAntigens.get(_tmpKey_5);
              final List<AntigenMetadata> _tmpAntigens;
              if (_tmpAntigensCollection_1 != null) {
                _tmpAntigens = _tmpAntigensCollection_1;
              } else {
                _tmpAntigens = new ArrayList<AntigenMetadata>();
              }
              _item = new BookingWithRelations(_tmpBooking,_tmpCustomer,_tmpItems,_tmpAntigens);
              _result.add(_item);
            }
            // Set only after every row is mapped, so a failure on any row leaves the transaction
            // uncommitted.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Unlike the other reads, this returns a Flow instead of suspending. Room's createFlow runs the
   * Callable when the flow is collected and again whenever one of the five listed tables changes,
   * emitting a fresh BookingWithRelations each time, or null when no booking has the id. The list
   * must name every table the Callable reads, including Product, which is reached only through the
   * nested item fetch; a table left out would not trigger a new emission.
   */
  @Override
  public Flow<BookingWithRelations> observeBooking(final int bookingId) {
    final String _sql = "SELECT * FROM Booking WHERE id = ?";
    // The statement is acquired once per observeBooking call and reused by every rerun of the
    // Callable, which is why call does not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookingId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Customer",
        "Product",
        "Item",
        "AntigenMetadata",
        "Booking"}, new Callable<BookingWithRelations>() {
      @Override
      public BookingWithRelations call() throws Exception {
        // Each rerun opens its own transaction, so a single emission never mixes the booking row
        // with relation rows from a later write.
        __db.beginTransaction();
        try {
          final BookingWithRelations _result;
          // maybeCopy is true because this cursor is walked twice on each run.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
            final int _cursorIndexOfSubDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
            final int _cursorIndexOfTypeInt = CursorUtil.getColumnIndexOrThrow(_cursor, "typeInt");
            final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_code");
            final int _cursorIndexOfNotesFromClient = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_from_client");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfStatusInt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_int");
            final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_type");
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_int");
            final int _cursorIndexOfPaymentMethodPrefInt = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_pref_int");
            final int _cursorIndexOfSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "saving");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfLoanPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_payment");
            final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_used");
            final int _cursorIndexOfProductSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "product_saving");
            final int _cursorIndexOfAdminFee = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_fee");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_price");
            final int _cursorIndexOfPartnerPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_penalty");
            final int _cursorIndexOfAmountToCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_collect");
            final int _cursorIndexOfPartnerCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_commission");
            final int _cursorIndexOfInstallmentPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_payment");
            final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tip_amount");
            final int _cursorIndexOfCancellationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_fee");
            final int _cursorIndexOfSurchargeFee = CursorUtil.getColumnIndexOrThrow(_cursor, "surcharge_fee");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfIsReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reviewed");
            final int _cursorIndexOfTimerAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_acknowledged");
            final int _cursorIndexOfSupportsCashlessPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "support_cashless_payment");
            final int _cursorIndexOfExternalDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_value");
            final int _cursorIndexOfExternalDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "external_discount_type_int");
            final int _cursorIndexOfPassedHealthCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "passed_health_check");
            final int _cursorIndexOfQiscusRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_id");
            final int _cursorIndexOfQiscusRoomUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "qiscus_room_unread_count");
            final int _cursorIndexOfSupportInAppChat = CursorUtil.getColumnIndexOrThrow(_cursor, "support_in_app_chat");
            final int _cursorIndexOfLanbetixRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "lanbetix_revenue");
            final int _cursorIndexOfIsPhotoSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_photo_submitted");
            final LongSparseArray<Customer> _collectionCustomer = new LongSparseArray<Customer>();
            final LongSparseArray<ArrayList<ItemWithProduct>> _collectionItems = new LongSparseArray<ArrayList<ItemWithProduct>>();
            final LongSparseArray<ArrayList<AntigenMetadata>> _collectionAntigens = new LongSparseArray<ArrayList<AntigenMetadata>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
              _collectionCustomer.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ItemWithProduct> _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<ItemWithProduct>();
                _collectionItems.put(_tmpKey_1, _tmpItemsCollection);
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<AntigenMetadata> _tmpAntigensCollection = _collectionAntigens.get(_tmpKey_2);
              if (_tmpAntigensCollection == null) {
                _tmpAntigensCollection = new ArrayList<AntigenMetadata>();
                _collectionAntigens.put(_tmpKey_2, _tmpAntigensCollection);
              }
            }
            // Rewinds after the key pass; moveToFirst below then selects the single booking row.
            _cursor.moveToPosition(-1);
            BookingDaoImpl.this.__fetchRelationshipCustomerAscomApplicationDataCustomer(_collectionCustomer);
            BookingDaoImpl.this.__fetchRelationshipItemAscomApplicationDataItemWithProduct(_collectionItems);
            BookingDaoImpl.this.__fetchRelationshipAntigenMetadataAscomApplicationDataAntigenMetadata(_collectionAntigens);
            // When no row exists for the id, the emission is null rather than a missing value, so
            // collectors see the booking disappear after a delete.
            if (_cursor.moveToFirst()) {
              final Booking _tmpBooking;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpUserId;
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
              final Date _tmpTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = __dateConverter.toDate(_tmp);
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpArea;
              if (_cursor.isNull(_cursorIndexOfArea)) {
                _tmpArea = null;
              } else {
                _tmpArea = _cursor.getString(_cursorIndexOfArea);
              }
              final String _tmpSubDistrict;
              if (_cursor.isNull(_cursorIndexOfSubDistrict)) {
                _tmpSubDistrict = null;
              } else {
                _tmpSubDistrict = _cursor.getString(_cursorIndexOfSubDistrict);
              }
              final int _tmpTypeInt;
              _tmpTypeInt = _cursor.getInt(_cursorIndexOfTypeInt);
              final String _tmpPromoCode;
              if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                _tmpPromoCode = null;
              } else {
                _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
              }
              final String _tmpNotesFromClient;
              if (_cursor.isNull(_cursorIndexOfNotesFromClient)) {
                _tmpNotesFromClient = null;
              } else {
                _tmpNotesFromClient = _cursor.getString(_cursorIndexOfNotesFromClient);
              }
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final double _tmpPrice;
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final int _tmpStatusInt;
              _tmpStatusInt = _cursor.getInt(_cursorIndexOfStatusInt);
              final int _tmpPromotionType;
              _tmpPromotionType = _cursor.getInt(_cursorIndexOfPromotionType);
              final int _tmpPaymentMethod;
              _tmpPaymentMethod = _cursor.getInt(_cursorIndexOfPaymentMethod);
              final int _tmpPaymentMethodPrefInt;
              _tmpPaymentMethodPrefInt = _cursor.getInt(_cursorIndexOfPaymentMethodPrefInt);
              final double _tmpSaving;
              _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
              final double _tmpDiscount;
              _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
              final double _tmpLoanPayment;
              _tmpLoanPayment = _cursor.getDouble(_cursorIndexOfLoanPayment);
              final double _tmpBalanceUsed;
              _tmpBalanceUsed = _cursor.getDouble(_cursorIndexOfBalanceUsed);
              final double _tmpProductSaving;
              _tmpProductSaving = _cursor.getDouble(_cursorIndexOfProductSaving);
              final double _tmpAdminFee;
              _tmpAdminFee = _cursor.getDouble(_cursorIndexOfAdminFee);
              final double _tmpOriginalPrice;
              _tmpOriginalPrice = _cursor.getDouble(_cursorIndexOfOriginalPrice);
              final double _tmpPartnerPenalty;
              _tmpPartnerPenalty = _cursor.getDouble(_cursorIndexOfPartnerPenalty);
              final double _tmpAmountToCollect;
              _tmpAmountToCollect = _cursor.getDouble(_cursorIndexOfAmountToCollect);
              final double _tmpPartnerCommission;
              _tmpPartnerCommission = _cursor.getDouble(_cursorIndexOfPartnerCommission);
              final double _tmpInstallmentPayment;
              _tmpInstallmentPayment = _cursor.getDouble(_cursorIndexOfInstallmentPayment);
              final double _tmpTipAmount;
              _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
              final double _tmpCancellationFee;
              _tmpCancellationFee = _cursor.getDouble(_cursorIndexOfCancellationFee);
              final double _tmpSurchargeFee;
              _tmpSurchargeFee = _cursor.getDouble(_cursorIndexOfSurchargeFee);
              final Date _tmpEndTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __dateConverter.toDate(_tmp_1);
              final Date _tmpCreated;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
              }
              _tmpCreated = __dateConverter.toDate(_tmp_2);
              final Date _tmpStarted;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStarted)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfStarted);
              }
              _tmpStarted = __dateConverter.toDate(_tmp_3);
              final Date _tmpCompleted;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfCompleted);
              }
              _tmpCompleted = __dateConverter.toDate(_tmp_4);
              final boolean _tmpIsReviewed;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsReviewed);
              _tmpIsReviewed = _tmp_5 != 0;
              final boolean _tmpTimerAcknowledged;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfTimerAcknowledged);
              _tmpTimerAcknowledged = _tmp_6 != 0;
              final boolean _tmpSupportsCashlessPayment;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfSupportsCashlessPayment);
              _tmpSupportsCashlessPayment = _tmp_7 != 0;
              final double _tmpExternalDiscountValue;
              _tmpExternalDiscountValue = _cursor.getDouble(_cursorIndexOfExternalDiscountValue);
              final int _tmpExternalDiscountType;
              _tmpExternalDiscountType = _cursor.getInt(_cursorIndexOfExternalDiscountType);
              final Boolean _tmpPassedHealthCheck;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfPassedHealthCheck)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfPassedHealthCheck);
              }
              if (_tmp_8 == null) {
                _tmpPassedHealthCheck = null;
              } else {
                _tmpPassedHealthCheck = _tmp_8 != 0;
              }
              final long _tmpQiscusRoomId;
              _tmpQiscusRoomId = _cursor.getLong(_cursorIndexOfQiscusRoomId);
              final int _tmpQiscusRoomUnreadCount;
              _tmpQiscusRoomUnreadCount = _cursor.getInt(_cursorIndexOfQiscusRoomUnreadCount);
              final boolean _tmpIsSupportInAppChat;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfSupportInAppChat);
              _tmpIsSupportInAppChat = _tmp_9 != 0;
              final double _tmpLanbetixRevenue;
              _tmpLanbetixRevenue = _cursor.getDouble(_cursorIndexOfLanbetixRevenue);
              final boolean _tmpIsPhotoSubmitted;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsPhotoSubmitted);
              _tmpIsPhotoSubmitted = _tmp_10 != 0;
              _tmpBooking = new Booking(_tmpId,_tmpUserId,_tmpTime,_tmpCode,_tmpStatus,_tmpAddress,_tmpArea,_tmpSubDistrict,_tmpTypeInt,_tmpPromoCode,_tmpNotesFromClient,_tmpLatitude,_tmpLongitude,_tmpPrice,_tmpDuration,_tmpStatusInt,_tmpPromotionType,_tmpPaymentMethod,_tmpPaymentMethodPrefInt,_tmpSaving,_tmpDiscount,_tmpLoanPayment,_tmpBalanceUsed,_tmpProductSaving,_tmpAdminFee,_tmpOriginalPrice,_tmpPartnerPenalty,_tmpAmountToCollect,_tmpPartnerCommission,_tmpInstallmentPayment,_tmpTipAmount,_tmpCancellationFee,_tmpSurchargeFee,_tmpEndTime,_tmpCreated,_tmpStarted,_tmpCompleted,_tmpIsReviewed,_tmpTimerAcknowledged,_tmpSupportsCashlessPayment,_tmpExternalDiscountValue,_tmpExternalDiscountType,_tmpPassedHealthCheck,_tmpQiscusRoomId,_tmpQiscusRoomUnreadCount,_tmpIsSupportInAppChat,_tmpLanbetixRevenue,_tmpIsPhotoSubmitted);
              final Customer _tmpCustomer;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfUserId);
              _tmpCustomer = _collectionCustomer.get(_tmpKey_3);
              final ArrayList<ItemWithProduct> _tmpItemsCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_4);
              final List<ItemWithProduct> _tmpItems;
              if (_tmpItemsCollection_1 != null) {
                _tmpItems = _tmpItemsCollection_1;
              } else {
                _tmpItems = new ArrayList<ItemWithProduct>();
              }
              final ArrayList<AntigenMetadata> _tmpAntigensCollection_1;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpAntigensCollection_1 = _collectionAntigens.get(_tmpKey_5);
              final List<AntigenMetadata> _tmpAntigens;
              if (_tmpAntigensCollection_1 != null) {
                _tmpAntigens = _tmpAntigensCollection_1;
              } else {
                _tmpAntigens = new ArrayList<AntigenMetadata>();
              }
              _result = new BookingWithRelations(_tmpBooking,_tmpCustomer,_tmpItems,_tmpAntigens);
            } else {
              _result = null;
            }
            // Marks this run's read transaction successful before returning the value to the flow.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Each run closes only its cursor; the statement has to survive for later reruns.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to the pool only when the garbage collector finalizes
        // this Callable, which happens after the Flow and its Callable are no longer referenced.
        _statement.release();
      }
    });
  }

  /**
   * Fills each key of the map with its Customer row, or leaves it null when no row exists, using
   * one IN query over the keys. It writes into the caller's own map, so callers read the results
   * straight from the map they passed in, with no return value.
   */
  private void __fetchRelationshipCustomerAscomApplicationDataCustomer(
      @NonNull final LongSparseArray<Customer> _map) {
    // Nothing to look up. This also guards against sending a query with an empty IN list.
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in batches of at most 999 keys and merge the results back.
    if (_map.size() > 999) {
      // Example: 2,500 keys are split into chunks of 999, 999 and 502. Each chunk recurses into
      // the single-query path below, and putAll copies the customers it found back into the
      // caller's map. The limit matches SQLite's long-standing default cap of 999 bound parameters
      // per statement.
      LongSparseArray<Customer> _tmpInnerMap = new LongSparseArray<Customer>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys are copied with null values, so each recursive call starts from a clean chunk.
        // keyAt walks the map in ascending key order, so chunks cover consecutive key ranges.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipCustomerAscomApplicationDataCustomer(_tmpInnerMap);
          // putAll overwrites the outer map's null placeholders for this chunk; keys without a
          // Customer row stay null in both maps.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Customer>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial chunk. When the key count is an exact multiple of 999, _tmpIndex
      // is 0 here and no empty query is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipCustomerAscomApplicationDataCustomer(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The order of the selected columns fixes the positions 0 to 4 used below.
    _stringBuilder.append("SELECT `id`,`name`,`mobile_number`,`notes_for_partner`,`gender` FROM `Customer` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Writes one ? per key, separated by commas, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list carries arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in keyAt order. IN does not depend on order, and returned rows are matched
    // back to the map by id, not by position.
    for (int _i = 0; _i < _map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing when the column is absent. The method then
      // returns with every placeholder still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are valid here because the SELECT names its columns explicitly in this
      // order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfMobileNumber = 2;
      final int _cursorIndexOfNotesForPartner = 3;
      final int _cursorIndexOfGender = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys the caller asked for are filled. The IN list was built from the map's own
        // keys, so returned rows belong to requested keys.
        if (_map.containsKey(_tmpKey)) {
          final Customer _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpMobileNumber;
          if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
            _tmpMobileNumber = null;
          } else {
            _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
          }
          final String _tmpNotesForPartner;
          if (_cursor.isNull(_cursorIndexOfNotesForPartner)) {
            _tmpNotesForPartner = null;
          } else {
            _tmpNotesForPartner = _cursor.getString(_cursorIndexOfNotesForPartner);
          }
          final String _tmpGender;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmpGender = null;
          } else {
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
          }
          _item_1 = new Customer(_tmpId,_tmpName,_tmpMobileNumber,_tmpNotesForPartner,_tmpGender);
          // put replaces the null placeholder for this key with the built Customer, which is what
          // the caller later reads with get.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends each Item row, paired with its Product, to the list already stored under its
   * booking_id. It uses one IN query on booking_id plus one nested product query. Nothing is put
   * back into the map: the lists are changed in place, so callers see the additions through the
   * list objects they created beforehand.
   */
  private void __fetchRelationshipItemAscomApplicationDataItemWithProduct(
      @NonNull final LongSparseArray<ArrayList<ItemWithProduct>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in batches of at most 999 keys; the lists are filled in place.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ItemWithProduct>> _tmpInnerMap = new LongSparseArray<ArrayList<ItemWithProduct>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as the outer map, so rows added during a
        // recursive call land directly in the caller's lists. That is why, unlike the customer
        // helper, no putAll follows the call.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipItemAscomApplicationDataItemWithProduct(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ItemWithProduct>>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk; with exactly 999 keys, the path below is taken instead and
      // this branch is not reached.
      if (_tmpIndex > 0) {
        __fetchRelationshipItemAscomApplicationDataItemWithProduct(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Item rows are selected by booking_id rather than by their own id, so one booking can collect
    // many rows.
    _stringBuilder.append("SELECT `id`,`quantity`,`price`,`product_id`,`booking_id` FROM `Item` WHERE `booking_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // maybeCopy is true because this cursor is walked twice: once for product ids and once to
    // build items.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // When booking_id is missing from the result, no item is attached, and the caller's lists
      // stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "booking_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuantity = 1;
      final int _cursorIndexOfPrice = 2;
      final int _cursorIndexOfProductId = 3;
      final int _cursorIndexOfBookingId = 4;
      // Product ids are collected from every item row. Repeated ids collapse, so ten items of the
      // same product produce a single lookup key.
      final LongSparseArray<Product> _collectionProduct = new LongSparseArray<Product>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
        _collectionProduct.put(_tmpKey, null);
      }
      // Rewinds so the building loop's moveToNext starts again from the first row; without it, no
      // item would be added.
      _cursor.moveToPosition(-1);
      // Products must be loaded before the second pass, because each ItemWithProduct receives its
      // Product when it is constructed.
      __fetchRelationshipProductAscomApplicationDataProduct(_collectionProduct);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Rows whose booking_id is not in the map are skipped. With the IN filter, the returned
        // rows belong to requested bookings.
        final ArrayList<ItemWithProduct> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final ItemWithProduct _item_1;
          final BookingItem _tmpBookingItem;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpQuantity;
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
          final double _tmpPrice;
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          final int _tmpProductId;
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
          final int _tmpBookingId;
          _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
          _tmpBookingItem = new BookingItem(_tmpId,_tmpQuantity,_tmpPrice,_tmpProductId,_tmpBookingId);
          final Product _tmpProduct;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfProductId);
          // get returns null when the product_id had no Product row, so an ItemWithProduct may
          // carry a null product.
          _tmpProduct = _collectionProduct.get(_tmpKey_2);
          _item_1 = new ItemWithProduct(_tmpBookingItem,_tmpProduct);
          // Items are appended in cursor order. The query sets no ordering, so the order within a
          // booking's list follows whatever order SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same pattern as the item helper, without a nested fetch. One IN query on booking_id appends
   * each AntigenMetadata row to the list prepared for its booking, and the lists are shared, so no
   * merge back into the caller's map is needed.
   */
  private void __fetchRelationshipAntigenMetadataAscomApplicationDataAntigenMetadata(
      @NonNull final LongSparseArray<ArrayList<AntigenMetadata>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in batches of at most 999 keys; the lists are filled in place.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<AntigenMetadata>> _tmpInnerMap = new LongSparseArray<ArrayList<AntigenMetadata>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies both key and list reference into the chunk, so filling the chunk fills the
        // caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipAntigenMetadataAscomApplicationDataAntigenMetadata(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AntigenMetadata>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the remaining keys, if any are left after the last full chunk of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipAntigenMetadataAscomApplicationDataAntigenMetadata(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The order of the selected columns fixes the positions 0 to 7 used below.
    _stringBuilder.append("SELECT `id`,`name`,`address`,`place_of_birth`,`date_of_birth`,`identification_number`,`result_int`,`booking_id` FROM `AntigenMetadata` WHERE `booking_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // maybeCopy is false because this cursor is read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // When booking_id is absent, the method returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "booking_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfAddress = 2;
      final int _cursorIndexOfPlaceOfBirth = 3;
      final int _cursorIndexOfDateOfBirth = 4;
      final int _cursorIndexOfIdentificationNumber = 5;
      final int _cursorIndexOfResultInt = 6;
      final int _cursorIndexOfBookingId = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A null list means the row's booking was not requested, and the row is skipped.
        final ArrayList<AntigenMetadata> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AntigenMetadata _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpPlaceOfBirth;
          if (_cursor.isNull(_cursorIndexOfPlaceOfBirth)) {
            _tmpPlaceOfBirth = null;
          } else {
            _tmpPlaceOfBirth = _cursor.getString(_cursorIndexOfPlaceOfBirth);
          }
          final Date _tmpDateOfBirth;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDateOfBirth);
          }
          // date_of_birth goes through the same shared DateConverter as the booking dates, and a
          // NULL value reaches toDate as a null Long.
          _tmpDateOfBirth = __dateConverter.toDate(_tmp);
          final String _tmpIdentificationNumber;
          if (_cursor.isNull(_cursorIndexOfIdentificationNumber)) {
            _tmpIdentificationNumber = null;
          } else {
            _tmpIdentificationNumber = _cursor.getString(_cursorIndexOfIdentificationNumber);
          }
          final int _tmpResultInt;
          _tmpResultInt = _cursor.getInt(_cursorIndexOfResultInt);
          final int _tmpBookingId;
          _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
          _item_1 = new AntigenMetadata(_tmpId,_tmpName,_tmpAddress,_tmpPlaceOfBirth,_tmpDateOfBirth,_tmpIdentificationNumber,_tmpResultInt,_tmpBookingId);
          // Appended to the list the caller created, which BookingWithRelations later receives.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Resolves product ids to Product rows with the same placeholder-then-fill scheme as the
   * customer helper. It is called from the item helper, which walks its own rows again once this
   * returns.
   */
  private void __fetchRelationshipProductAscomApplicationDataProduct(
      @NonNull final LongSparseArray<Product> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in batches of at most 999 keys and merge the results back.
    if (_map.size() > 999) {
      // Batching mirrors the customer helper: each chunk of up to 999 keys is fetched and then
      // merged back with putAll.
      LongSparseArray<Product> _tmpInnerMap = new LongSparseArray<Product>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipProductAscomApplicationDataProduct(_tmpInnerMap);
          // Writes this chunk's found products into the caller's map; ids with no Product row stay
          // null.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Product>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipProductAscomApplicationDataProduct(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twelve columns are selected, in the order of the fixed positions 0 to 11 below.
    _stringBuilder.append("SELECT `id`,`name`,`price`,`discounted_price`,`description`,`category_name`,`time_needed`,`skill_id`,`is_active`,`display_time`,`detailed_service`,`capacity` FROM `Product` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // A single-pass read, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing id column ends the lookup early and leaves every placeholder null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPrice = 2;
      final int _cursorIndexOfDiscountedPrice = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfCategoryName = 5;
      final int _cursorIndexOfTimeNeeded = 6;
      final int _cursorIndexOfSkillId = 7;
      final int _cursorIndexOfIsActive = 8;
      final int _cursorIndexOfDisplayTime = 9;
      final int _cursorIndexOfDetailedService = 10;
      final int _cursorIndexOfCapacity = 11;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only requested ids are built, each replacing its null placeholder.
        if (_map.containsKey(_tmpKey)) {
          final Product _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final double _tmpPrice;
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          final double _tmpDiscountedPrice;
          _tmpDiscountedPrice = _cursor.getDouble(_cursorIndexOfDiscountedPrice);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpCategoryName;
          if (_cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          }
          final int _tmpTimeNeeded;
          _tmpTimeNeeded = _cursor.getInt(_cursorIndexOfTimeNeeded);
          final int _tmpSkillId;
          _tmpSkillId = _cursor.getInt(_cursorIndexOfSkillId);
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          // is_active decodes any non-zero integer as true, like the booking flags.
          _tmpIsActive = _tmp != 0;
          final int _tmpDisplayTime;
          _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime);
          final String _tmpDetailedService;
          if (_cursor.isNull(_cursorIndexOfDetailedService)) {
            _tmpDetailedService = null;
          } else {
            _tmpDetailedService = _cursor.getString(_cursorIndexOfDetailedService);
          }
          final int _tmpCapacity;
          _tmpCapacity = _cursor.getInt(_cursorIndexOfCapacity);
          _item_1 = new Product(_tmpId,_tmpName,_tmpPrice,_tmpDiscountedPrice,_tmpDescription,_tmpCategoryName,_tmpTimeNeeded,_tmpSkillId,_tmpIsActive,_tmpDisplayTime,_tmpDetailedService,_tmpCapacity);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * The empty list tells Room that no converter instance has to be supplied from outside, because
   * __dateConverter is created directly in this class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

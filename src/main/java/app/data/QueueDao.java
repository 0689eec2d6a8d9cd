package app.data;

import java.util.List;

import bh.d_2;

/**
 * Every method takes a continuation and returns Object, so results arrive asynchronously rather
 * than as typed return values.
 */
public interface QueueDao {
    Object findById(int id, d_2 c);

    Object insertItems(BookingItem[] items, d_2 c);

    Object deleteById(int id, d_2 c);

    Object insertAll(List list, d_2 c);
}

/*
 * Converts between Date and a millisecond Long in both directions, mapping null to null.
 */
package app.util.convert;

import java.util.Date;

public final class DateConverter {

    public final Long toTimestamp(Date date) {
        return date != null ? date.getTime() : null;
    }

    public final Date toDate(Long l) {
        return l != null ? new Date(l.longValue()) : null;
    }
}

package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the BonusScheme table; every read orders by position, and every write runs
 * inside its own transaction.
 */
public final class BonusSchemeDaoImpl implements BonusSchemeDao {
    private final k4.w_2 database;
    private final k4.k_2 insertionAdapterOfBonusScheme;
    private final k4.j_2 deletionAdapterOfBonusScheme;

    public BonusSchemeDaoImpl(k4.w_2 database) {
        this.database = database;
        this.insertionAdapterOfBonusScheme = new k4.k_2(database) {
            @Override // k4.k_2
            public String e() {
                // INSERT OR REPLACE makes this an upsert: a row with an existing id is replaced
                // whole, not merged.
                return "INSERT OR REPLACE INTO `BonusScheme` (`id`,`value`,`day`,`position`,`min_bookings`,`start_time`,`end_time`,`total_bookings`,`skills_display`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override // k4.k_2
            public void i(p4.k_2 statement, Object entity) {
                bindEntity(statement, (BonusScheme) entity);
            }

            public void bindEntity(p4.k_2 statement, BonusScheme entity) {
                // Parameter indexes are 1-based and must follow the column order in the INSERT
                // statement above.
                statement.W(1, entity.getId());
                statement.I(2, entity.getValue());
                // Nullable text columns are bound as SQL NULL, since a null string cannot be bound
                // directly.
                if (entity.getDay() == null) {
                    statement.D0(3);
                } else {
                    statement.x(3, entity.getDay());
                }
                statement.W(4, entity.getPosition());
                if (entity.getMinBookings() == null) {
                    statement.D0(5);
                } else {
                    statement.x(5, entity.getMinBookings());
                }
                if (entity.getStartTime() == null) {
                    statement.D0(6);
                } else {
                    statement.x(6, entity.getStartTime());
                }
                if (entity.getEndTime() == null) {
                    statement.D0(7);
                } else {
                    statement.x(7, entity.getEndTime());
                }
                statement.W(8, entity.getTotalBookings());
                if (entity.getSkillsDisplay() == null) {
                    statement.D0(9);
                } else {
                    statement.x(9, entity.getSkillsDisplay());
                }
            }
        };
        this.deletionAdapterOfBonusScheme = new k4.j_2(database) {
            @Override // k4.j_2
            public String e() {
                // Deletion matches on id alone, so other fields of the passed entity are ignored.
                return "DELETE FROM `BonusScheme` WHERE `id` = ?";
            }

            @Override // k4.j_2
            public void i(p4.k_2 statement, Object entity) {
                bindEntity(statement, (BonusScheme) entity);
            }

            public void bindEntity(p4.k_2 statement, BonusScheme entity) {
                statement.W(1, entity.getId());
            }
        };
    }

    @Override
    public Object clear(List<BonusScheme> bonusSchemeList, bh.d_2 $completion) {
        // Deletes exactly the listed schemes by id, not the whole table; an empty list deletes
        // nothing.
        return k4.f_2.c(this.database, true, new Callable<xg.x_2>() {
            @Override // java.util.concurrent.Callable
            public xg.x_2 call() {
                // Begin, mark successful, end: if the delete throws, E is skipped and the
                // transaction ends without committing.
                BonusSchemeDaoImpl.this.database.e();
                try {
                    BonusSchemeDaoImpl.this.deletionAdapterOfBonusScheme.k(bonusSchemeList);
                    BonusSchemeDaoImpl.this.database.E();
                    return xg.x_2.a;
                } finally {
                    BonusSchemeDaoImpl.this.database.j();
                }
            }
        }, $completion);
    }

    @Override
    public List<BonusScheme> getAll() {
        // Runs synchronously on the caller's thread; the query takes no bind arguments.
        k4.z_2 query = k4.z_2.i("SELECT * FROM BonusScheme ORDER BY position", 0);
        // Checked before querying so a call from the wrong thread fails fast instead of running.
        this.database.d();
        Cursor c = m4.b_2.c(this.database, query, false, null);
        try {
            int idIndex = m4.a_2.e(c, "id");
            int valueIndex = m4.a_2.e(c, "value");
            int dayIndex = m4.a_2.e(c, "day");
            int positionIndex = m4.a_2.e(c, "position");
            int minBookingsIndex = m4.a_2.e(c, "min_bookings");
            int startTimeIndex = m4.a_2.e(c, "start_time");
            int endTimeIndex = m4.a_2.e(c, "end_time");
            int totalBookingsIndex = m4.a_2.e(c, "total_bookings");
            int skillsDisplayIndex = m4.a_2.e(c, "skills_display");
            // Column indexes are looked up by name once, so the read does not depend on SELECT *
            // column order.
            List<BonusScheme> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                BonusScheme bonusScheme = new BonusScheme(
                    c.getInt(idIndex),
                    c.getDouble(valueIndex),
                    c.isNull(dayIndex) ? null : c.getString(dayIndex),
                    c.getInt(positionIndex),
                    c.isNull(minBookingsIndex) ? null : c.getString(minBookingsIndex),
                    c.isNull(startTimeIndex) ? null : c.getString(startTimeIndex),
                    c.isNull(endTimeIndex) ? null : c.getString(endTimeIndex),
                    c.getInt(totalBookingsIndex),
                    c.isNull(skillsDisplayIndex) ? null : c.getString(skillsDisplayIndex)
                );
                result.add(bonusScheme);
            }
            return result;
        } finally {
            c.close();
            // The query object is released here because it is used only once.
            query.p();
        }
    }

    @Override
    public gk.c_2 observeAll() {
        // The query is reused on every re-run of the observer, so it is released only in finalize,
        // not after each read.
        k4.z_2 query = k4.z_2.i("SELECT * FROM BonusScheme ORDER BY position", 0);
        // Re-runs whenever the BonusScheme table changes.
        return k4.f_2.a(this.database, false, new String[]{"BonusScheme"}, new Callable<List<BonusScheme>>() {
            @Override // java.util.concurrent.Callable
            public List<BonusScheme> call() {
                Cursor c = m4.b_2.c(BonusSchemeDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = m4.a_2.e(c, "id");
                    int valueIndex = m4.a_2.e(c, "value");
                    int dayIndex = m4.a_2.e(c, "day");
                    int positionIndex = m4.a_2.e(c, "position");
                    int minBookingsIndex = m4.a_2.e(c, "min_bookings");
                    int startTimeIndex = m4.a_2.e(c, "start_time");
                    int endTimeIndex = m4.a_2.e(c, "end_time");
                    int totalBookingsIndex = m4.a_2.e(c, "total_bookings");
                    int skillsDisplayIndex = m4.a_2.e(c, "skills_display");
                    List<BonusScheme> result = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        BonusScheme bonusScheme = new BonusScheme(
                            c.getInt(idIndex),
                            c.getDouble(valueIndex),
                            c.isNull(dayIndex) ? null : c.getString(dayIndex),
                            c.getInt(positionIndex),
                            c.isNull(minBookingsIndex) ? null : c.getString(minBookingsIndex),
                            c.isNull(startTimeIndex) ? null : c.getString(startTimeIndex),
                            c.isNull(endTimeIndex) ? null : c.getString(endTimeIndex),
                            c.getInt(totalBookingsIndex),
                            c.isNull(skillsDisplayIndex) ? null : c.getString(skillsDisplayIndex)
                        );
                        result.add(bonusScheme);
                    }
                    return result;
                } finally {
                    c.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                query.p();
            }
        });
    }

    @Override
    public Object getRecent(bh.d_2 $completion) {
        // LIMIT 1 with ORDER BY position returns the lowest-position scheme, or null when the
        // table is empty.
        k4.z_2 query = k4.z_2.i("SELECT * FROM BonusScheme ORDER BY position LIMIT 1", 0);
        CancellationSignal signal = m4.b_2.a();
        return k4.f_2.b(this.database, false, signal, new Callable<BonusScheme>() {
            @Override // java.util.concurrent.Callable
            public BonusScheme call() {
                Cursor c = m4.b_2.c(BonusSchemeDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = m4.a_2.e(c, "id");
                    int valueIndex = m4.a_2.e(c, "value");
                    int dayIndex = m4.a_2.e(c, "day");
                    int positionIndex = m4.a_2.e(c, "position");
                    int minBookingsIndex = m4.a_2.e(c, "min_bookings");
                    int startTimeIndex = m4.a_2.e(c, "start_time");
                    int endTimeIndex = m4.a_2.e(c, "end_time");
                    int totalBookingsIndex = m4.a_2.e(c, "total_bookings");
                    int skillsDisplayIndex = m4.a_2.e(c, "skills_display");
                    BonusScheme _result = null;
                    // moveToFirst is false on an empty result, leaving the result null.
                    if (c.moveToFirst()) {
                        _result = new BonusScheme(
                            c.getInt(idIndex),
                            c.getDouble(valueIndex),
                            c.isNull(dayIndex) ? null : c.getString(dayIndex),
                            c.getInt(positionIndex),
                            c.isNull(minBookingsIndex) ? null : c.getString(minBookingsIndex),
                            c.isNull(startTimeIndex) ? null : c.getString(startTimeIndex),
                            c.isNull(endTimeIndex) ? null : c.getString(endTimeIndex),
                            c.getInt(totalBookingsIndex),
                            c.isNull(skillsDisplayIndex) ? null : c.getString(skillsDisplayIndex)
                        );
                    }
                    return _result;
                } finally {
                    c.close();
                    query.p();
                }
            }
        }, $completion);
    }

    @Override
    public gk.c_2 observeRecent() {
        // Observable form of getRecent: it emits null while the table is empty.
        k4.z_2 query = k4.z_2.i("SELECT * FROM BonusScheme ORDER BY position LIMIT 1", 0);
        return k4.f_2.a(this.database, false, new String[]{"BonusScheme"}, new Callable<BonusScheme>() {
            @Override // java.util.concurrent.Callable
            public BonusScheme call() {
                Cursor c = m4.b_2.c(BonusSchemeDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = m4.a_2.e(c, "id");
                    int valueIndex = m4.a_2.e(c, "value");
                    int dayIndex = m4.a_2.e(c, "day");
                    int positionIndex = m4.a_2.e(c, "position");
                    int minBookingsIndex = m4.a_2.e(c, "min_bookings");
                    int startTimeIndex = m4.a_2.e(c, "start_time");
                    int endTimeIndex = m4.a_2.e(c, "end_time");
                    int totalBookingsIndex = m4.a_2.e(c, "total_bookings");
                    int skillsDisplayIndex = m4.a_2.e(c, "skills_display");
                    BonusScheme _result = null;
                    if (c.moveToFirst()) {
                        _result = new BonusScheme(
                            c.getInt(idIndex),
                            c.getDouble(valueIndex),
                            c.isNull(dayIndex) ? null : c.getString(dayIndex),
                            c.getInt(positionIndex),
                            c.isNull(minBookingsIndex) ? null : c.getString(minBookingsIndex),
                            c.isNull(startTimeIndex) ? null : c.getString(startTimeIndex),
                            c.isNull(endTimeIndex) ? null : c.getString(endTimeIndex),
                            c.getInt(totalBookingsIndex),
                            c.isNull(skillsDisplayIndex) ? null : c.getString(skillsDisplayIndex)
                        );
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                query.p();
            }
        });
    }

    @Override
    public Object upsertAll(BonusScheme[] bonusSchemes, bh.d_2 $completion) {
        return k4.f_2.c(this.database, true, new Callable<xg.x_2>() {
            @Override // java.util.concurrent.Callable
            public xg.x_2 call() {
                BonusSchemeDaoImpl.this.database.e();
                try {
                    // All schemes are written in one transaction, so a failure partway leaves none
                    // of them stored.
                    BonusSchemeDaoImpl.this.insertionAdapterOfBonusScheme.k(bonusSchemes);
                    BonusSchemeDaoImpl.this.database.E();
                    return xg.x_2.a;
                } finally {
                    BonusSchemeDaoImpl.this.database.j();
                }
            }
        }, $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object upsert(BonusScheme bonusScheme, bh.d_2 $completion) {
        return k4.f_2.c(this.database, true, new Callable<xg.x_2>() {
            @Override // java.util.concurrent.Callable
            public xg.x_2 call() {
                BonusSchemeDaoImpl.this.database.e();
                try {
                    BonusSchemeDaoImpl.this.insertionAdapterOfBonusScheme.j(bonusScheme);
                    BonusSchemeDaoImpl.this.database.E();
                    return xg.x_2.a;
                } finally {
                    BonusSchemeDaoImpl.this.database.j();
                }
            }
        }, $completion);
    }
}

package app.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes only: the partners are upserted, and a row with the same id is replaced.
 */
public final class NewsHighestEarningPartnerDaoImpl implements NewsHighestEarningPartnerDao {
    private final k4.w_2 database;
    private final k4.k_2 insertionAdapterOfNewsHighestEarningPartner;

    public NewsHighestEarningPartnerDaoImpl(k4.w_2 database) {
        this.database = database;
        this.insertionAdapterOfNewsHighestEarningPartner = new k4.k_2(database) {
            @Override // k4.k_2
            public String e() {
                // Column order here sets the bind indexes used in bindEntity below.
                return "INSERT OR REPLACE INTO `NewsHighestEarningPartner` (`id`,`name`,`earnings`,`photo_url`,`news_id`) VALUES (?,?,?,?,?)";
            }

            @Override // k4.k_2
            public void i(p4.k_2 statement, Object entity) {
                bindEntity(statement, (NewsHighestEarningPartner) entity);
            }

            public void bindEntity(p4.k_2 statement, NewsHighestEarningPartner entity) {
                statement.W(1, entity.getId());
                // A null name or photo URL is stored as SQL NULL; earnings is bound as a
                // floating-point value.
                if (entity.getName() == null) {
                    statement.D0(2);
                } else {
                    statement.x(2, entity.getName());
                }
                statement.I(3, entity.getEarnings());
                if (entity.getPhotoUrl() == null) {
                    statement.D0(4);
                } else {
                    statement.x(4, entity.getPhotoUrl());
                }
                statement.W(5, entity.getNewsId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(NewsHighestEarningPartner[] partners, bh.d_2 $completion) {
        // The whole array is inserted in one transaction, so either every partner is stored or
        // none is.
        return k4.f_2.c(this.database, true, new Callable<xg.x_2>() {
            @Override // java.util.concurrent.Callable
            public xg.x_2 call() {
                NewsHighestEarningPartnerDaoImpl.this.database.e();
                try {
                    NewsHighestEarningPartnerDaoImpl.this.insertionAdapterOfNewsHighestEarningPartner.k(partners);
                    NewsHighestEarningPartnerDaoImpl.this.database.E();
                    return xg.x_2.a;
                } finally {
                    NewsHighestEarningPartnerDaoImpl.this.database.j();
                }
            }
        }, $completion);
    }
}

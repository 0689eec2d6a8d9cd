package app.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Upserts NewsImage rows; a row with an existing id is replaced, not merged.
 */
public final class NewsImageDaoImpl implements NewsImageDao {
    private final k4.w_2 database;
    private final k4.k_2 insertionAdapterOfNewsImage;

    public NewsImageDaoImpl(k4.w_2 database) {
        this.database = database;
        this.insertionAdapterOfNewsImage = new k4.k_2(database) {
            @Override // k4.k_2
            public String e() {
                return "INSERT OR REPLACE INTO `NewsImage` (`id`,`position`,`image_url`,`news_id`) VALUES (?,?,?,?)";
            }

            @Override // k4.k_2
            public void i(p4.k_2 statement, Object entity) {
                bindEntity(statement, (NewsImage) entity);
            }

            public void bindEntity(p4.k_2 statement, NewsImage entity) {
                statement.W(1, entity.getId());
                statement.W(2, entity.getPosition());
                // The constructor already rejects a null imageUrl, so this NULL branch is not
                // reached for values built through it.
                if (entity.getImageUrl() == null) {
                    statement.D0(3);
                } else {
                    statement.x(3, entity.getImageUrl());
                }
                statement.W(4, entity.getNewsId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertNewsImages(NewsImage[] newsImages, bh.d_2 $completion) {
        // The batch runs in a single transaction; a failure rolls back every image in it.
        return k4.f_2.c(this.database, true, new Callable<xg.x_2>() {
            @Override // java.util.concurrent.Callable
            public xg.x_2 call() {
                NewsImageDaoImpl.this.database.e();
                try {
                    NewsImageDaoImpl.this.insertionAdapterOfNewsImage.k(newsImages);
                    NewsImageDaoImpl.this.database.E();
                    return xg.x_2.a;
                } finally {
                    NewsImageDaoImpl.this.database.j();
                }
            }
        }, $completion);
    }
}

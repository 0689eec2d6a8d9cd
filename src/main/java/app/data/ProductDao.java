package app.data;

import java.util.List;

public interface ProductDao {
    /**
     * Observes all stored products.
     */
    gk.c_2 getAll();

    /**
     * Fetches products whose skill id is in the list.
     */
    Object getBySkillIds(List list, bh.d_2 continuation);

    Object insertAll(Product[] products, bh.d_2 continuation);

    Object deleteAll(bh.d_2 continuation);
}

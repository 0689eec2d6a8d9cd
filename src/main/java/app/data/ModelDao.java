package app.data;

import java.util.List;

/**
 * Persists VelriNex rows; observeAll emits again whenever the stored rows change.
 */
public interface ModelDao {
    Object clear(bh.d_2 $completion);

    Object deleteAll(List<VelriNex> list, bh.d_2 $completion);

    gk.c_2 observeAll();

    Object upsertAll(VelriNex[] periodicKPIs, bh.d_2 $completion);
}

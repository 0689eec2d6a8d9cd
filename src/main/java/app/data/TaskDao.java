package app.data;

import java.util.Date;
import java.util.List;

/**
 * Task2 storage; getTasksSince filters one id's tasks by the since date.
 */
public interface TaskDao {
    Object clear(bh.d_2 $completion);

    Object deleteAll(List<Task2> list, bh.d_2 $completion);

    Object getTasksSince(int id, Date since, bh.d_2 $completion);

    gk.c_2 observeAll();

    Object upsertAll(Task2[] tasks, bh.d_2 $completion);
}

/*
 * Provides fixed-size thread pools with a bounded queue of 100 tasks, sized from the number of CPU
 * entries in the Linux sysfs cpu directory. The size is computed once when the class loads and is
 * reused by every pool from newCpuPool, while newSinglePool gives a one-thread pool. Before each
 * task runs, its worker thread waits on a lock condition for as long as the paused flag is set.
 */
package app.executor;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class CpuThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Computed once at class load and shared by every pool built with newCpuPool.
     */
    private static final int corePoolSize = computeCorePoolSize();
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition resumeCondition = pauseLock.newCondition();
    /**
     * Read only while holding pauseLock in beforeExecute.
     */
    private boolean isPaused = false;


    /**
     * Counts the entries in dir whose whole name matches the regex. A missing or unlistable dir
     * (listFiles returns null) or a SecurityException gives 0.
     */
    private static int countMatchingEntries(String dir, final String matcher) {
        final Pattern pattern = Pattern.compile(matcher);
        try {
            File cpuDir = new File(dir);
            File[] cpuEntries = cpuDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // matches() needs the full name to match, so with "cpu[0-9]+" entries such as
                    // cpu0 and cpu12 count but cpufreq or cpuidle do not.
                    return pattern.matcher(file.getName()).matches();
                }
            });
            return (cpuEntries == null ? 0 : cpuEntries.length);
        } catch (SecurityException e) {
            return 0;
        }
    }

    /**
     * Example: cpu0 to cpu3 present gives 4 * 2 + 1 = 9 threads. With no sysfs entries it falls
     * back to availableProcessors, and to 1 only if that is also not positive.
     */
    private static int computeCorePoolSize() {
        int coreCount = countMatchingEntries("/sys/devices/system/cpu/", "cpu[0-9]+");
        if (coreCount <= 0) {
            coreCount = Runtime.getRuntime().availableProcessors();
        }
        if (coreCount > 0) {
            return coreCount * 2 + 1;
        }
        return 1;
    }

    private CpuThreadPoolExecutor(int corePoolSize, int maximumPoolSize) {
        // Both factories pass equal core and max sizes, so the pool stays fixed and the zero
        // keep-alive has no effect. Once all threads are busy and 100 tasks wait, the default
        // policy rejects new tasks with RejectedExecutionException.
        super(corePoolSize, maximumPoolSize, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100));
    }

    public static CpuThreadPoolExecutor newCpuPool() {
        return new CpuThreadPoolExecutor(corePoolSize, corePoolSize);
    }

    public static CpuThreadPoolExecutor newSinglePool() {
        return new CpuThreadPoolExecutor(1, 1);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        this.pauseLock.lock();


        try {
            // Hold the task back while the pool is paused.
            while (this.isPaused) {
                // await releases pauseLock while waiting, and the loop rechecks the flag after
                // every wakeup, including spurious ones.
                this.resumeCondition.await();


            }
        } catch (InterruptedException e) {
            // Restores the worker's interrupt flag so the pool can still see it; the task runs
            // anyway once this method returns.
            t.interrupt();
            return;
        } finally {
            this.pauseLock.unlock();
        }
    }
}

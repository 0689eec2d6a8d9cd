/*
 * Holds the ExecutorFactory read through getCurrent; it starts as a default factory whose
 * executors run tasks one at a time on a single thread.
 */
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorProvider {
    private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
    private static volatile ExecutorFactory current;

    public static ExecutorFactory getCurrent() {
        return current;
    }

    static {
        ExecutorFactory executorFactory = defaultFactory;
        current = executorFactory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {
        @Override
        public ExecutorService newExecutor(ThreadFactory threadFactory, ExecutorOptions factoryOptions) {
            return createExecutor(1, threadFactory, factoryOptions);
        }

        public ExecutorService createExecutor(int corePoolSize, ThreadFactory threadFactory, ExecutorOptions factoryOptions) {
            // The queue is unbounded, so tasks queue rather than being refused for capacity, and
            // with core equal to max the pool never grows.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            // Lets even the core thread exit after 60 idle seconds; the next task starts a new
            // one.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides ThreadPoolExecutor setters, so callers cannot resize the pool by
            // casting.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}

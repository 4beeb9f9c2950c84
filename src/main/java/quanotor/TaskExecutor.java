/*
 * Process-wide runner that sends tasks to a lazily built thread pool, or to a new thread when no
 * pool exists. The pool keeps 4 core threads, grows to 25 and lets even core threads exit after
 * one idle second. Handing work over a SynchronousQueue means nothing waits in a queue, so once
 * all 25 threads are busy, DiscardPolicy drops further tasks without notice.
 */
package quanotor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    private static TaskExecutor instance;
    private static ThreadPoolExecutor executor = null;
    private static final Object LOCK = new Object();

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new TaskExecutor();
                    executor = new ThreadPoolExecutor(4, 25, 1, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        // Without a usable pool, for example before getInstance has run or after a shutdown, the
        // task still runs on a plain thread outside any pool.
        if (executor == null || executor.isShutdown()) {
            new Thread(runnable).start();
        } else {
            executor.execute(runnable);
        }
    }

    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;

        NamedThreadFactory() {
            SecurityManager securityManager = System.getSecurityManager();
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // Each factory takes the next pool number, so thread names read pool-1-thread-1,
            // pool-1-thread-2 and so on.
            this.namePrefix = "pool-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Stack size 0 means no requested size. The lines below make every thread non-daemon
            // with normal priority, whatever the creating thread had.
            Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}

package quanotor;

/**
 * 
 * 没有执行线程
 * 
 * 
 */
public class NoopThreadExecutor implements ThreadExecutor {

    @Override
    public boolean isCurrentThread() {
        // Never on an executor thread, yet post reports that the task was queued.
        return false;
    }

    @Override
    public boolean post(Runnable runnable) {
        // 没有执行线程时任务被丢弃, 但仍按已排队返回
        return true;
    }

    /**
     * Holder
     */
    public static final class Holder {

        /**
         * Stateless, so one shared instance serves every caller.
         */
        public static final NoopThreadExecutor INSTANCE = new NoopThreadExecutor();

    }

}

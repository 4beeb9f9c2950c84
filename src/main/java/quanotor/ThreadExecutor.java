package quanotor;

/**
 * 在自己的线程上执行任务的接口
 * 
 * 
 */
public interface ThreadExecutor {

    /**
     * 
     * 当前是否就在执行线程上
     */
    boolean isCurrentThread();

    /**
     * 把任务交给执行线程
     * 
     * @param runnable 要执行的任务
     * @return 任务已排队(true), 否则false
     */
    boolean post(Runnable runnable);

}

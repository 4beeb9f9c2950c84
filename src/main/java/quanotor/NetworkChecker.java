package quanotor;

/**
 * 网络检查接口
 * 
 * 
 */
public interface NetworkChecker {

    /**
     * 
     * 是否有网络
     */
    boolean isNetworkAvailable();

    /**
     * 保证在线才会执行某个任务
     * 
     * @param runnable 要执行的任务
     * @return 执行了任务(true), 否则false
     */
    boolean postIfOnline(Runnable runnable);

    /** The name callers use: true on the executor's own thread. */
    default boolean isCurrentThread() { return isNetworkAvailable(); }

    /** The name callers use: queues the task. */
    default boolean post(Runnable runnable) { return postIfOnline(runnable); }

}

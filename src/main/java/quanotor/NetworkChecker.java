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

}

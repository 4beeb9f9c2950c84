package quanotor;

/**
 * 
 * 不能检查
 * 
 * 
 */
public class NoopNetworkChecker implements NetworkChecker {

    @Override
    public boolean isNetworkAvailable() {
        // Always reports no network, yet postIfOnline reports that the task ran.
        return false;
    }

    @Override
    public boolean postIfOnline(Runnable runnable) {
        // 假设在不能检测的情景下, 则默认处于在线的状态
        return true;
    }

    /**
     * Holder
     */
    public static final class Holder {

        public static final NoopNetworkChecker INSTANCE = new NoopNetworkChecker();

    }

}

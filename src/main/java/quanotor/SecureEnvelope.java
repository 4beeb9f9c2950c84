/*
 * Holds an encrypted string with its timestamp, plus a version fixed at "1" and a channel fixed at
 * 0, with no accessors.
 */
package quanotor;

/**
 * 通常的加密协议容器
 */
public class SecureEnvelope {

    // 版本号
    private String version = "1";

    // 安全通道
    private int channel = 0;

    private long timestamp;

    private String encrypt;

    public SecureEnvelope(long timestamp, String encrypt) {
        this.timestamp = timestamp;
        this.encrypt = encrypt;
    }

}

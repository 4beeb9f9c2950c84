/*
 * Process-wide holder of device and app facts, created once through getInstance and backed by a
 * context and a platform identity object. The getters for package name, version name, device hash
 * and device UUID compute their value on first use and cache it in a field. A null result is not
 * cached, so the next call tries again. Model, OS and OS version are read fresh from Build on each
 * call.
 */
package quanotor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfo {
    private com.talrinor.platform.DeviceIdentity platformInfo;
    private Context context;

    String packageName = null;
    String deviceUuid = null;
    String deviceHash = null;
    String versionName = null;

    private static DeviceInfo instance;
    private static final Object instanceLock = new Object();

    private DeviceInfo(Context context) {
        this.context = context;
        this.platformInfo = com.talrinor.platform.DeviceIdentity.getInstance(this.context);
    }

    /**
     * Double-checked locking: only the first caller's context is kept, and the context passed on
     * later calls is ignored.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        } return instance;
    }

    /* 包名 */
    public String getPackageName() {
        if (this.packageName != null) {
            return this.packageName;
        }

        this.packageName = this.context.getPackageName();
        return this.packageName;
    }


    /* 版本名 */
    public String getVersionName() {
        if (this.versionName != null) {
            return this.versionName;
        }

        // With no package manager, versionName stays null, so the lookup is repeated on the next
        // call.
        PackageManager manager = this.context.getPackageManager();
        if (manager == null) {
            return this.versionName;
        } else {
            try {
                PackageInfo packageInfo = manager.getPackageInfo(this.context.getPackageName(), 0);
                if (packageInfo != null) {
                    this.versionName = packageInfo.versionName;
                }
            } catch (Exception e) {
                // The failure is caught and versionName stays null, so the next call retries the
                // lookup.
                LogUtil2.info("DeviceInfo", "Cannot get app version name");
            }

            return this.versionName;
        }
    }

    /* DeviceHash */
    public synchronized String getDeviceHash() {
        if (this.deviceHash != null) {
            return this.deviceHash;
        }
        if (this.platformInfo == null) {
            return null;
        }
        // A null or zero-length GUID returns null without caching, so a later call can still
        // succeed once the GUID exists.
        if (this.platformInfo.getDeviceGuid() == null || this.platformInfo.getDeviceGuid().length == 0) {
            return null;
        }
        byte[] deviceHash = this.platformInfo.getDeviceGuid();
        this.deviceHash = HexUtils.bytesToHex(deviceHash);
        return this.deviceHash;
    }

    /* 设备 */
    public String getModel() {
        return Build.MODEL;
    }

    /* 操作系统 */
    public String getOs() {
        return "Android";
    }

    /* 操作系统版本 */
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /* DeviceUuid */
    public String getDeviceUuid() {
        if (this.deviceUuid != null) {
            return this.deviceUuid;
        }
        if (this.platformInfo == null) {
            return null;
        }

        this.deviceUuid = this.platformInfo.getDeviceUuid();

        return this.deviceUuid;
    }

}

/*
 * Holds the list of key/value LogItems sent with each event, plus the uuid and the app name and
 * version used for message prefixes. Only params and uuid go into a Parcel, and Gson by default
 * skips every transient field, which leaves just uuid.
 */
package quanotor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 额外参数
 */
public class LogParams implements Parcelable {
    public final transient ArrayList<LogItem> params;
    public final String uuid;
    public transient String appName;
    public transient String appVersion;

    /**
     * Reads in the same order writeToParcel writes, item list first and then uuid; appName and
     * appVersion come back null.
     */
    public LogParams(Parcel in) {
        this.params = in.createTypedArrayList(LogItem.CREATOR);
        this.uuid = in.readString();
    }

    public LogParams(String uuid) {
        this.uuid = uuid;
        this.params = new ArrayList<>();
    }

    public void addParam(String key, String value) {
        LogItem item = new LogItem(0, key, value);
        this.params.add(item);
    }

    public void setAppName(String appName) {
        // Items are appended without checking keys, so calling this twice leaves two appName items
        // while the field keeps the last value.
        LogItem item = new LogItem(0, "appName", appName);
        this.params.add(item);
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        LogItem item = new LogItem(0, "appVersion", appVersion);
        this.params.add(item);
        this.appVersion = appVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.params);
        dest.writeString(this.uuid);
    }

    public static final Creator<LogParams> CREATOR = new Creator<LogParams>() {
        @Override
        public LogParams createFromParcel(Parcel parcel) {
            return new LogParams(parcel);
        }

        @Override
        public LogParams[] newArray(int length) {
            return new LogParams[length];
        }
    };

}

/*
 * A Parcelable key/value pair whose type says how value is read. The parcel constructor reads
 * type, key and value in the order writeToParcel writes them, so changing one order without the
 * other would mix up the fields.
 */
package quanotor;

import android.os.Parcel;

/**
 * One common param: type 0 holds the value itself, type 1 the name of a ValueProvider class.
 */
public class LogItem implements ParcelableData {
    public final int type;
    public final String key;
    public final String value;

    public LogItem(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    protected LogItem(Parcel in) {
        this(in.readInt(), in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(key);
        dest.writeString(value);
    }

    /**
     * CREATOR lets the Parcel framework rebuild single items and arrays of them.
     */
    public static final Creator<LogItem> CREATOR = new Creator<LogItem>() {
        @Override
        public LogItem createFromParcel(Parcel in) {
            return new LogItem(in);
        }

        @Override
        public LogItem[] newArray(int size) {
            return new LogItem[size];
        }
    };
}

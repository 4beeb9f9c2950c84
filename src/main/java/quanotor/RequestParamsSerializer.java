/*
 * Flattens RequestParams into a single JSON object. Each header item adds its key with either a
 * constant value or a value from a ValueProvider class named in the item. Each non-empty extra
 * param is added next, and logLevel is appended unless it is -1.
 */
package quanotor;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestParamsSerializer implements JsonSerializer<RequestParams> {

    @Override
    public JsonElement serialize(RequestParams src, Type typeOfSrc, JsonSerializationContext context) {
        final HashMap<String, String> map = new HashMap<>();
        // headers, headers.params and extraParams must be non-null, while null items and entries
        // are skipped.
        for (final LogItem logItem : src.headers.params) {
            if (logItem == null) {
                continue;
            }
            String value = "";
            // Any type other than 0 or 1 leaves the value empty, so that item is dropped.
            switch (logItem.type) {
                // 常量值
                case 0:
                    value = logItem.value;
                    break;
                // 通过反射取值
                case 1:
                    // The class is loaded by name and built through its no-arg constructor. Any
                    // failure, including a class that is not a ValueProvider, is printed, and the
                    // item is dropped.
                    try {
                        Class<?> cls = Class.forName(logItem.value);
                        java.lang.Object object = cls.newInstance();
                        value = ((ValueProvider) object).get();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Empty values never reach the map, and a later duplicate key overwrites an earlier
            // one, so extras override headers. Example: header k=a and extra k=b give k=b.
            if (!TextUtils.isEmpty(value)) {
                map.put(logItem.key, value);
            }
        }
        for (final Map.Entry<String, String> entry : src.extraParams.entrySet()) {
            if (entry == null) {
                continue;
            }
            final String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                map.put(entry.getKey(), value);
            }
        }
        // HashMap leaves the key order of the resulting JsonObject unspecified.
        final JsonObject jsonObject = context.serialize(map).getAsJsonObject();
        if (src.logLevel != -1) {
            jsonObject.addProperty("logLevel", src.logLevel);
        }
        return jsonObject;
    }

}

/*
 * Serializes an object with a fresh Gson, returning an empty string for null input or when
 * serialization throws.
 */
package quanotor;

import com.google.gson.Gson;

public class JsonUtils {

    /**
     * 不考虑上下文, 直接转化, 如果对象不为空
     */
    public static <T> String toJsonOrEmpty(T object, Class<T> clazz) {
        String data = "";
        if (object != null) {
            try {
                Gson gson = new Gson();

                // Passing clazz makes Gson use the declared type instead of the runtime class, so
                // fields that only a subclass has are left out.
                data = gson.toJson(object, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;

    }

}

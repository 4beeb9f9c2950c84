package quanotor;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties of one device/order report; "uuid" names the reporting device.
 */
public class UserInfo {
    /**
     * Not synchronised. A repeated key keeps the last value.
     */
    private final Map<String, String> properties = new HashMap<>();

    public UserInfo put(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public String getUuid() {
        // Null until "uuid" is put.
        return properties.get("uuid");
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}

/*
 * Mutable event-reporting settings: endpoint paths read from ServerSettings with built-in
 * defaults, an id, two flags that start true, and maps of extra parameters and ValueProvider
 * classes.
 */
package quanotor;

import java.util.HashMap;
import java.util.Map;

public class EventConfig {
    public String writeUrl = ServerSettings.get(ServerSettings.BURY_WRITE_URL, "/event/newWrite");
    public String configUrl = ServerSettings.get(ServerSettings.BURY_CONFIG_URL, "/event/config");
    public String uuid;
    public boolean collectDeviceInfo = true;
    public boolean enabled = true;
    public Map<String, String> extraParams = new HashMap();
    public Map<String, Class<ValueProvider>> valueProviders = new HashMap();
}

package quanotor;

import java.util.HashMap;
import java.util.Map;

/**
 * Mutable settings for event reporting; fields are public and changed in place.
 */
public class EventConfig {
    public String writeUrl = "https://telemetry.example/event/newWrite";
    public String configUrl = "https://telemetry.example/event/config";
    public boolean enabled = true;
    public Map<String, String> extraParams = new HashMap();
    public Map<String, Class<ValueProvider>> valueProviders = new HashMap();
}

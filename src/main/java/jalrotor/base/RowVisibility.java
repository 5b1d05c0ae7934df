package jalrotor.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Which rows of a summary section are shown, by key; a key never set is shown.
 */
public class RowVisibility {
    private final Map shown = new HashMap();

    /** TRUE or FALSE once set for the key, else null */
    public Boolean get(String key) {
        return (Boolean) shown.get(key);
    }

    /** A null value forgets the key, so its row shows again */
    public void set(String key, Boolean value) {
        if (value == null)
            shown.remove(key);
        else
            shown.put(key, value);
    }

    public boolean isShown(String key) {
        // Only an explicit FALSE hides a row; TRUE and unset keys both show.
        return !Boolean.FALSE.equals(shown.get(key));
    }
}

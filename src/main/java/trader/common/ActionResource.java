package trader.common;

import ji18n.Language;

/**
 * The texts of actions, by their language key: the name in the user's language and, where the
 * language has a "<key>_Tooltip" text, the tooltip.
 */
public class ActionResource {

    public String getText(String key) {
        // The key is looked up exactly as given, with no suffix.
        return Language.get(key);
    }

    /** the action's tooltip, or null when the language has none for it */
    public String getTooltip(String key) {
        // For example, the key Buy gives the tooltip key "Buy_Tooltip".
        String tooltipKey = key + "_Tooltip";
        return Language.hasKey(tooltipKey) ? Language.get(tooltipKey) : null;
    }
}

/*
 * Defines named account summary fields with localized display names and descriptions, each kept in
 * one shared registry by its key. Instances come only from create or createFromTag, which
 * translate the name and description keys through Language, store the new object under its key
 * (replacing any earlier entry with that key) and return it. lookup and getRegistry read that
 * registry. refreshDisplayName later switches the label of the "BuyingPower" entry according to
 * the account properties.
 */
package jalrotor;

import java.util.Hashtable;
import java.util.Map;

import jclient.ClientContext;

import ji18n.Language;

import jutils.Log;

import trader.common.tag.Tag;

public class AccountSummaryKey {
    private static final String buyingPowerLabel = Language.get("Buying_Power");
    private static final String buyingPowerPmLabel = Language.get("Buying_Power_PM");
    /**
     * Hashtable rejects null keys and values, so a null key passed to create or createFromTag
     * throws when stored.
     */
    private static final Hashtable registry = new Hashtable(100);
    private final String key;
    private final String description;
    /**
     * Not final because refreshDisplayName replaces it for the buying power entry.
     */
    private String displayName;

    public String getKey() {
        return this.key;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the registry field itself, so callers see keys registered later.
     */
    public static Map getRegistry() {
        return registry;
    }

    public static AccountSummaryKey lookup(String key) {
        return (AccountSummaryKey) registry.get(key);
    }

    private AccountSummaryKey(String key, String displayName, String description) {
        this.key = key;
        this.displayName = displayName;
        this.description = description;
    }

    /**
     * The translated name is the single argument to tag.format, so the tag supplies the
     * surrounding text; when Log.hasText(nameKey) is false the name stays empty and the tag is not
     * used.
     */
    public static AccountSummaryKey createFromTag(String key, Tag tag, String nameKey, String descriptionKey) {
        String name = "";
        String description = "";
        if (Log.hasText(nameKey)) {
            String translatedName = Language.get(nameKey);
            name = tag.format(new String[]{translatedName});
        }

        if (Log.hasText(descriptionKey)) {
            description = Language.get(descriptionKey);
        }

        AccountSummaryKey summaryKey = new AccountSummaryKey(key, name, description);
        registry.put(key, summaryKey);
        return summaryKey;
    }

    public static AccountSummaryKey create(String key, String nameKey, String descriptionKey) {
        String name = "";
        String description = "";
        if (Log.hasText(nameKey)) {
            name = Language.get(nameKey);
        }

        if (Log.hasText(descriptionKey)) {
            description = Language.get(descriptionKey);
        }

        AccountSummaryKey summaryKey = new AccountSummaryKey(key, name, description);
        registry.put(key, summaryKey);
        return summaryKey;
    }

    /**
     * Does nothing if no "BuyingPower" key is registered or the account properties are null;
     * otherwise it picks the PM label when usesAlternateBuyingPower is true and the plain label
     * otherwise.
     */
    public static void refreshDisplayName() {
        AccountSummaryKey buyingPower = (AccountSummaryKey) registry.get("BuyingPower");
        if (buyingPower != null) {
            ClientContext context = ClientContext.getInstance();
            if (!AccountColumn.compactMode) {
                if (context == null) {
                    return;
                }

                context = ClientContext.getInstance();
            }

            if (context.getAccountProperties() != null) {
                buyingPower.displayName = ClientContext.getInstance().getAccountProperties().usesAlternateBuyingPower() ? buyingPowerPmLabel : buyingPowerLabel;
            }
        }

    }

    /**
     * Uses the current display name, so a row made after refreshDisplayName shows the updated
     * label.
     */
    public NamedValue toDisplayRow() {
        return new NamedValue(this.displayName, this.description);
    }
}

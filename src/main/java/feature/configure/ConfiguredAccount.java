package feature.configure;

import java.util.List;

import trader.common.tag.Tag;

/**
 * An account of the session as its account combos list it; ALL_GROUPS stands for every group.
 */
public class ConfiguredAccount extends AccountItem {
    /**
     * "All" is a plain code, so by equality on id it also matches an account whose code is "All".
     */
    public static final ConfiguredAccount ALL_GROUPS = new ConfiguredAccount("All", new Tag("All_Groups").text());

    public ConfiguredAccount(String id, String description) {
        super(id, description);
    }

    /** An account for each code, described by the account's name when asked, else by its code */
    public static ConfiguredAccount[] fromIds(List ids, boolean describe) {
        ConfiguredAccount[] accounts = new ConfiguredAccount[ids.size()];
        for (int i = 0; i < accounts.length; i++) {
            String id = String.valueOf(ids.get(i));
            // Same rule as AccountItem.parse, but builds ConfiguredAccount items; a null entry
            // becomes the code "null".
            accounts[i] = new ConfiguredAccount(id, describe ? AccountFormat.format(id) : id);
        }
        return accounts;
    }
}

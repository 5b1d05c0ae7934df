package jalrotor;

import feature.configure.AccountItem;

import trader.common.tag.Tag;

/**
 * The fixed entries of the account combos.
 */
final class ComboConstants {
    /** Any account: the entry that leaves the account open */
    static final AccountItem ANY_ITEM = new AccountItem("", new Tag("Any").text());

    /**
     * The class holds only constants, and the private constructor keeps it from being
     * instantiated.
     */
    private ComboConstants() {
    }
}

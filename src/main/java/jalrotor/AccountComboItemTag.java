package jalrotor;

/**
 * What an item of the account selection combo stands for: a single account, a money manager
 * account, a group, a model, the model setup entry, a header line or the wait line.
 */
enum AccountComboItemTag {
    /** any account: the combo leaves the account open */
    ANY,
    ACCOUNT,
    MONEY_MANAGER_ACCOUNT,
    GROUP,
    MODEL,
    MODEL_SETUP,
    HEADER,
    /**
     * Drawn in italics with no tree mark in the open list.
     */
    PLEASE_WAIT
}

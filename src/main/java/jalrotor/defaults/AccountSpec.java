package jalrotor.defaults;

/** An account, or a part of it named by a qualifier (such as a model), that orders go to. */
public class AccountSpec {
    /** No account */
    public static final AccountSpec EMPTY = new AccountSpec("");
    public static final AccountSpec NONE = EMPTY;
    /** Every account of the user, the "All" group */
    public static final AccountSpec ALL = new AccountSpec("All");
    /** Loop guard of the panels' control loops; never set */
    public static boolean flagged;

    private final String account;
    private final String qualifier;

    public AccountSpec(String account) {
        this(account, null);
    }

    /** The whole account; no account for null */
    public AccountSpec(jfix.Account account) {
        this(account == null ? "" : account.getCode());
    }

    public AccountSpec(String account, String qualifier) {
        this.account = account;
        this.qualifier = qualifier;
    }

    /** The account code */
    public String getId() {
        return account;
    }

    /** The account code, followed by the qualifier when there is one */
    public String getName() {
        return (qualifier == null || qualifier.length() == 0) ? account : account + "." + qualifier;
    }

    public String getAccountId() { return account; }
    public String getAccountName() { return account; }
    public String account() { return account; }

    /** The qualifier: the model, strategy or segment of the account */
    public String model() { return qualifier; }
    public String getStrategyName() { return qualifier; }

    public String getDisplayName() { return getName(); }

    public String getAccount() { return account; }
    public String getModel() { return qualifier; }
    public String getSegment() { return qualifier; }
    public String accountId() { return account; }
    public String modelCode() { return qualifier; }

    /** The same account with no model */
    public AccountSpec withoutModel() {
        return new AccountSpec(account);
    }

    /** A single account's code, neither a group nor All nor an aggregate */
    public boolean isValid() {
        return jfix.SymbolHelper.isValid(account);
    }

    public boolean hasAccount() {
        return account != null && account.length() > 0;
    }

    public boolean hasModel() {
        return hasSegment();
    }

    public boolean isAll() {
        return "All".equalsIgnoreCase(account);
    }

    /** An advisor's group of accounts, other than All */
    public boolean isGroup() {
        return hasAccount() && !isAll() && jclient.ClientContext.instance().getAccountManager().isGroup(account);
    }

    /** The user's own account */
    public static AccountSpec getDefault() {
        return jclient.ClientContext.instance().primaryAccount();
    }

    /** A group of accounts taken as one model */
    public boolean isModelGroup() {
        return isGroup() && hasModel();
    }

    /** A single account, with or without a model */
    public boolean isAccount() {
        return hasAccount() && !isAll() && !isGroup();
    }

    /** Models are made for the account or group when the user works with models; a model has none of its own */
    public boolean supportsModels() {
        return trader.cm.Toggles.isModelEnabledUser() && !hasModel();
    }

    public boolean isPlainAccount() {
        return isAccount() && !hasModel();
    }

    /** The display name of the account code: its alias where the session knows one */
    public static String describe(String id) {
        return jclient.ClientContext.instance().getAccountManager().getDisplayName(id);
    }

    /** The name a model or segment is shown under; none for no model */
    public static String displayName(String qualifier) {
        return qualifier == null ? "" : qualifier;
    }

    public static String labelOf(String segment) {
        return displayName(segment);
    }

    /** The account, by its alias when asked, followed by the model when asked and there is one */
    public String format(boolean withModel, boolean withAlias) {
        String name = withAlias ? describe(account) : account;
        return withModel && hasSegment() ? name + "." + qualifier : name;
    }

    public boolean hasSegment() {
        return qualifier != null && qualifier.length() > 0;
    }

    /** The account as a whole, with no model or segment */
    public boolean isSubAccount() {
        return !hasSegment();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccountSpec && getName().equals(((AccountSpec) o).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }

    /** A group or All covers several accounts: the account window loads their data again */
    public boolean needsReload() {
        return isAll() || isGroup();
    }

    /** The advisor's own account, the master of its managed accounts */
    public boolean isMaster() {
        return hasAccount() && jclient.ClientContext.instance().isExcludedAccount(account);
    }

    /** An account an advisor's session manages for its client */
    public boolean isManaged() {
        return isAccount() && jclient.ClientContext.instance().isAdvisor() && !isMaster();
    }

    /** The session may look at the account but not trade it */
    public boolean isReadOnly() {
        return jclient.ClientContext.instance().isViewOnly();
    }

    /** The account code */
    public String getCode() {
        return account;
    }

    /** The advisor's account, which stands for the accounts it manages */
    public boolean isAdvisor() {
        return isMaster();
    }

    /** A model of the account, or of a group */
    public boolean isModel() {
        return hasModel();
    }

    /** The key of the account's entries in the maps that hold them by account: its id */
    public String getAccountKey() {
        return account;
    }

    /** No account given */
    public static boolean isUndefined(AccountSpec spec) {
        return spec == null || !spec.hasAccount();
    }

    /** A subaccount: an account of the master account, named by its qualifier */
    public boolean isSubaccount() {
        return qualifier != null && qualifier.length() > 0;
    }

    public String getSubaccount() {
        return qualifier;
    }

    /** An account of the session other than its main one: one the account manager knows */
    public boolean isLinked() {
        return isAccount() && !equals(getDefault())
                && jclient.ClientContext.instance().getAccountManager().getAccount(account) != null;
    }

    /** The model the spec names; null for an account with no model */
    public String getModelName() {
        return qualifier;
    }

    /** The key a portfolio tree keeps the model's row under: the model's name */
    public String getModelKey() {
        return qualifier;
    }

    /** All of the user's accounts taken together */
    public boolean isAggregate() {
        return isAll();
    }

    /** The Core model: the account's positions held in no other model */
    public boolean isCoreModel() {
        return "Core".equals(qualifier);
    }
}

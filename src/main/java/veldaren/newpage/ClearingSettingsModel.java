/*
 * Holds the account spec and clearing that drive a page's account controls. It also answers the
 * OrderSink and ClearingListener questions asked by the clearing feature. A clearing change stores
 * a new account spec and then calls refresh. refresh turns the spec into an AccountSelection,
 * writes it to the host's text field and sets the host's checkbox. updateAccountSpec instead
 * derives the spec from the host's page settings. Most OrderSink answers are fixed: account,
 * clearing and the all choice are shown, the other options are hidden, and lookups return null.
 */
package veldaren.newpage;

import feature.clearing.AccountRegistry;
import feature.clearing.ClearingListener;
import feature.clearing.ClearingUtil;
import feature.clearing.OrderSink;
import feature.clearing.profiles.ClearingProfile;

import jalrotor.AccountSelection;
import jalrotor.defaults.AccountSpec;

import norrivio.attribs.Clearing;

import java.util.List;

import javax.swing.JCheckBox;

import jfix.Contract2;

import jutils.Log;

import trader.common.tag.DefaultLocationTag;

class ClearingSettingsModel implements OrderSink, ClearingListener {
    public Clearing getClearing() {
        return clearing;
    }
    public AccountSpec getAccountSpec() {
        return accountSpec;
    }
    /**
     * Never null once constructed: each path below assigns a new or given spec, falling back to
     * the default location tag.
     */
    private AccountSpec accountSpec;
    private Clearing clearing;
    /**
     * The text this model last wrote to the text field, or null after it cleared the field.
     * isTextChanged compares against it to spot user edits.
     */
    private String lastAccountText;
    /**
     * Checks are made in order: a default account or one using the default account gives the
     * default location tag; then an explicit spec; then the reference's name; and otherwise the
     * default tag. The first two checks only run when modeFlag is zero.
     */
    private void updateAccountSpec() {
        int newLayoutFlag = NewPageHost.modeFlag;
        AccountSelection account = NewPageHost.getSettings(owner).getAccount();
        if (newLayoutFlag == 0) {
            if (AccountSelection.DEFAULT.equals(account) || account.usesDefaultAccount()) {
                accountSpec = new AccountSpec(DefaultLocationTag.Lt.getValue());
                return;
            }
        }
        if (account.hasAccountSpec()) {
            accountSpec = account.getAccountSpec();
            return;
        }
        if (account.hasReference()) {
            accountSpec = new AccountSpec(account.getReference().getName());
            return;
        }
        accountSpec = new AccountSpec(DefaultLocationTag.Lt.getValue());
    }
    ClearingSettingsModel(NewPageHost owner) {
        this.owner = owner;
        accountSpec = new AccountSpec(DefaultLocationTag.Lt.getValue());
        // The clearing starts from a fixed pair of arguments until clearingChanged supplies a real
        // one.
        clearing = Clearing.create("", "IB");
        lastAccountText = null;
    }
    /**
     * The order matters: the text is updated before the checkbox, and both use the same resolved
     * selection.
     */
    protected void refresh() {
        AccountSelection account = resolveAccount();
        updateText(account);
        updateCheckBox(account);
    }
    private void updateCheckBox(AccountSelection account) {
        boolean enabled = account.isSelectable();
        JCheckBox checkBox = NewPageHost.getCheckBox(owner);
        boolean newLayoutFlag = enabled;
        // With modeFlag at zero, the checkbox is enabled only for selectable accounts. A
        // selectable account keeps its current tick, while any other is unticked.
        if (NewPageHost.modeFlag == 0) {
            checkBox.setEnabled(newLayoutFlag);
            newLayoutFlag = (enabled);
            if (newLayoutFlag) {
                return;
            }
            checkBox = NewPageHost.getCheckBox(owner);
            newLayoutFlag = false;
        }
        checkBox.setSelected(newLayoutFlag);
    }
    private void updateText(AccountSelection account) {
        int newLayoutFlag = NewPageHost.modeFlag;
        boolean newLayout = NewPageHost.isNewLayout(owner);
        // With modeFlag at zero, only the new layout is touched, and text the user has edited is
        // left alone. Otherwise a selectable account clears the field, and any other account shows
        // its toString value, which is also remembered in lastAccountText.
        if (newLayoutFlag == 0) {
            if (newLayout) {
                newLayout = isTextChanged();
            }
            else {
                return;
            }
            if (newLayout) {
                return;
            }
            newLayout = account.isSelectable();
        }
        if ( newLayout ) {
            NewPageHost.getTextField(owner).setText("");
            lastAccountText = null;
        }
        else {
            NewPageHost.getTextField(owner).setText(account.toString());
            lastAccountText = account.toString();
        }
    }
    /**
     * With modeFlag at zero, returns true only when the field holds non-empty text that differs
     * from lastAccountText. It also returns true when nothing was written yet and the field has
     * text. Example: after the model writes "ABC", a field of "ABC" gives false, "ABD" gives true,
     * and an empty or null field gives false.
     */
    private boolean isTextChanged() {
        int newLayoutFlag = NewPageHost.modeFlag;
        String text = NewPageHost.getTextField(owner).getText();
        String currentText = text;
        if (newLayoutFlag == 0) {
            if ( currentText == null ) {
                return false;
            }
            currentText = text;
        }
        if (newLayoutFlag == 0) {
            if ( currentText.length() > 0 ) {
                currentText = lastAccountText;
            }
            else {
                return false;
            }
        }
        if (newLayoutFlag == 0) {
            if ( currentText == null ) {
                return true;
            }
            currentText = text;
        }
        boolean equals = currentText.equals(lastAccountText);
        if (newLayoutFlag != 0) {
            return equals;
        }
        if (!equals) {
            return true;
        }
        else {
            equals = false;
        }
        return equals;
    }
    /**
     * Spec precedence is a non-empty route id, then the given account spec, then the default
     * location tag. With modeFlag at zero, each path stores the clearing and refreshes exactly
     * once.
     */
    public void clearingChanged(Clearing clearing, String routeId, AccountSpec accountSpec, String linkSpec, String error, boolean refresh) {
        int newLayoutFlag = NewPageHost.modeFlag;
        if (Log.isNotEmpty(routeId)) {
            this.accountSpec = new AccountSpec(routeId);
            if (newLayoutFlag == 0) {
                this.clearing = clearing;
                refresh();
                return;
            }
        }
        if (accountSpec != null) {
            this.accountSpec = accountSpec;
            if (newLayoutFlag == 0) {
                this.clearing = clearing;
                refresh();
                return;
            }
        }
        this.accountSpec = new AccountSpec(DefaultLocationTag.Lt.getValue());
        this.clearing = clearing;
        refresh();
    }
    /**
     * With modeFlag at zero: the default location tag gives DEFAULT; the id "All" or an
     * all-accounts spec gives ALL; any other spec is wrapped in a new selection. With any other
     * modeFlag, only a default-tag id gives ALL.
     */
    private AccountSelection resolveAccount() {
        int newLayoutFlag = NewPageHost.modeFlag;
        boolean ref = accountSpec.getId().equals(DefaultLocationTag.Lt.getValue());
        if (newLayoutFlag == 0) {
            if (ref) {
                return AccountSelection.DEFAULT;
            }
            ref = accountSpec.getId().equals("All");
        }
        if (newLayoutFlag == 0) {
            if (ref) {
                return AccountSelection.ALL;
            }
            ref = accountSpec.isAllAccounts();
        }
        if (!ref) {
            return new AccountSelection(accountSpec);
        } else {
            return AccountSelection.ALL;
        }
    }
    final NewPageHost owner;
    public AccountRegistry getAccountRegistry() {
        // The registry comes from ClearingUtil rather than from anything this model stores.
        return ClearingUtil.getThirdHelper();
    }
    public ClearingProfile[] getProfiles() {
        return null;
    }
    public String getRouteName() {
        return null;
    }
    public String getExchangeName() {
        return null;
    }
    public boolean isAccountVisible() {
        return true;
    }
    public List getAllocations() {
        return null;
    }
    public boolean isAllocation() {
        return false;
    }
    public String getAllocationName() {
        return null;
    }
    public Contract2 getContract() {
        return null;
    }
    public boolean isLinked() {
        return false;
    }
    public boolean isReadOnly() {
        return false;
    }
    public boolean isEditable() {
        return true;
    }
    public boolean showAccount() {
        return true;
    }
    public boolean showClearing() {
        return true;
    }
    public boolean showAll() {
        return true;
    }
    public boolean showModel() {
        return false;
    }
    public boolean showGroups() {
        return false;
    }
    public boolean showRoute() {
        return false;
    }
    public boolean showExchange() {
        return false;
    }
    public boolean showAllocation() {
        return false;
    }
    public boolean showProfiles() {
        return false;
    }
    /**
     * Package-level static hooks that let other classes in the package run the private update and
     * resolve methods.
     */
    static void updateAccountSpecOf(ClearingSettingsModel model) {
        model.updateAccountSpec();
    }
    static AccountSelection resolveAccountOf(ClearingSettingsModel model) {
        return model.resolveAccount();
    }
}

/*
 * A modal dialog for adding a page or editing page settings, built around a NewPageHost panel.
 * showDialog fills a PageSettings with defaults, shows the dialog and, on OK, reads the settings
 * back and passes them to the page manager's applyPage. Confirming calls the panel's
 * applySettings, which writes into the same PageSettings object.
 */
package veldaren.newpage;

import jalrotor.AccountSelection;

import javax.swing.JFrame;

import jclient.ClientContext;

import ji18n.Language;

import belvalio.NamedDefaultKey;
import belvalio.ShowOrderType;

import jutils.BaseDialog;
import jutils.Log;

import trader.common.DialogStyle;

import obtator.jutils.AppState;

public class PageSettingsDialog extends BaseDialog {
    private NewPageHost panel;

	public static void showDialog(ClientContext cc, boolean addNew) {
    	int addPageFlag = NewPageHost.modeFlag;
    	String name = null;
    	String title = null;
    	String description = null;
    	// Defaults for a new page: order 6, layout "Default", hidden, all order types, and the
    	// default account.
    	int order = 6;
    	String layoutName = "Default";
    	boolean visible = false;
    	ShowOrderType orderType = ShowOrderType.SHOW_ALL_ORDERS;
    	AccountSelection account = AccountSelection.DEFAULT;
    	String extraKey = null;
    	NamedDefaultKey defaultKey = null;
		// Literal arguments: showAll true, showCancelled true and showFilled false.
		PageSettings ps = new PageSettings(name, title, description, order, layoutName, visible, true, orderType, true, account, extraKey, defaultKey, false);
		// A new page is parented to the main frame, and an edit to the active frame; either must
		// be a JFrame for the cast.
		PageSettingsDialog dialog = new PageSettingsDialog((JFrame) (addNew ? cc.getMainFrame() : cc.getActiveFrame()), ps);
    	boolean ret = dialog.showModal();
    	// Cancelling the dialog leaves the page manager untouched.
    	if (!ret) {
    		return;
    	}
    	name = ps.getName();
    	title = ps.getTitle();
    	description = ps.getDescription();
    	order = ps.getOrder();
    	layoutName = ps.getLayoutName();
    	visible = ps.isVisible();
    	orderType = ps.getOrderType();
    	account = ps.getAccount();
    	extraKey = ps.getExtraKey();
    	defaultKey = ps.getDefaultKey();
    	
    	// addNew tells the page manager whether to add a page or update one.
    	cc.getPageManager().applyPage(name, title, description, order, layoutName, visible,
    			orderType, account, extraKey, defaultKey, ps.isShowFilled(),addNew);
    	// When AppState.counter is non-zero, the shared modeFlag goes up by one after each
    	// confirmed dialog.
    	if (AppState.counter != 0) {
        	addPageFlag++;
        	NewPageHost.modeFlag = addPageFlag;
        }
    }
    private PageSettingsDialog(JFrame owner, PageSettings settings) {
        super(owner, ClientContext.getInstance().useAlternateDialogs() ? DialogStyle.ALTERNATE : DialogStyle.DEFAULT);
        this.setDialogTitle(ClientContext.getInstance().decorateTitle(Language.getString("Page_Settings")));
        this.panel = new NewPageHost(settings, true);
        this.setContent(this.panel);
        this.pack();
        Log.centerOnScreen(this);
    }
    @Override
    public boolean onOk() {
        // The fixed arguments, an empty string and -1, are passed on to applySettings, and its
        // result becomes the OK result.
        return this.panel.applySettings("", -1);
    }
}

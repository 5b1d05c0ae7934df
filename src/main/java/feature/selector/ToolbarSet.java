/*
 * Creates one client's four action groups, main, context, list and footer, when constructed, and
 * installs a group into a component or toolbar on request. Each addTo method passes the caller's
 * CleanupScope to the matching group's install method, and the getters return the groups
 * themselves.
 */
package feature.selector;

import javax.swing.JComponent;
import javax.swing.JToolBar;

import feature.company.fundamentals.logic.FooterActionGroup;

import jclient.ClientContext;
import jclient.actions.MainActionFactory;

public class ToolbarSet {
	private final ClientContext app;
	private final ActionGroup mainActions;
	private final ActionGroup contextActions;
	private final ActionGroup listActions;
	private final ActionGroup footerActions;
	
	public ActionGroup getContextActions() {
		return contextActions;
	}
	
	public ActionGroup getMainActions() {
		return mainActions;
	}
	
	public ActionGroup getListActions() {
		return listActions;
	}
	
	public ActionGroup getFooterActions() {
		return footerActions;
	}
	
	public ToolbarSet(ClientContext app) {
		this.app = app;
		
		// The main group comes from MainActionFactory, while the other three are built directly
		// with the same client context.
		mainActions = MainActionFactory.create(this.app);
		contextActions = new ContextActionGroup(this.app);
		listActions = new ListActionGroup(this.app);
		footerActions = new FooterActionGroup(this.app);
	}
	
	public void addToContext(JComponent c, CleanupScope scope) {
		contextActions.install(c, scope);
	}
	
	public void addToMainBar(JToolBar target, CleanupScope scope) {
		mainActions.install(target, scope);
	}
	
	public void addToListBar(JToolBar target, CleanupScope scope) {
		listActions.install(target, scope);
	}
	
	public void addToFooterBar(JToolBar target, CleanupScope scope) {
		footerActions.install(target, scope);
	}
}

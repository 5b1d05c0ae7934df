/*
 * A mutable holder for one page's settings: its identity, layout, visibility, order filters,
 * account and default keys. PageSettingsDialog builds one with defaults and passes it to the
 * dialog's NewPageHost, then reads the fields back once the dialog is confirmed. Each getter
 * returns its field unchanged, and each setter only assigns.
 */
package veldaren.newpage;

import jalrotor.AccountSelection;

import belvalio.NamedDefaultKey;
import belvalio.ShowOrderType;

public class PageSettings {
    private String name;
    private String title;
    private String description;
    /**
     * Position of the page. The dialog starts it at 6.
     */
    private int order;
    private String layoutName;
    private boolean visible;
    private ShowOrderType orderType;
    private boolean showAll;
    private boolean showFilled;
    private boolean showCancelled;
    /**
     * The DEFAULT initializer is always replaced by the constructor argument, which may be null.
     */
    private AccountSelection account = AccountSelection.DEFAULT;
    private String extraKey;
    private NamedDefaultKey defaultKey;

	/**
	 * The boolean arguments are not grouped: showAll comes before orderType, showCancelled after
	 * it, and showFilled comes last, after defaultKey. Swapping two of them still compiles.
	 */
	public PageSettings(String name, String title, String description, int order, String layoutName, boolean visible,
			boolean showAll, ShowOrderType orderType, boolean showCancelled, AccountSelection account, String extraKey,
			NamedDefaultKey defaultKey, boolean showFilled) {
		super();
		this.account = account;
		this.showAll = showAll;
		this.title = title;
		this.showCancelled = showCancelled;
		this.description = description;
		this.layoutName = layoutName;
		this.name = name;
		this.order = order;
		this.visible = visible;
		this.orderType = orderType;
		this.extraKey = extraKey;
		this.defaultKey = defaultKey;
		this.showFilled = showFilled;
	}
	public String getName() {
		return name;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public int getOrder() {
		return order;
	}
	public String getLayoutName() {
		return layoutName;
	}
	public boolean isVisible() {
		return visible;
	}
	public boolean isShowAll() {
		return showAll;
	}
	public ShowOrderType getOrderType() {
		return orderType;
	}
	public boolean isShowCancelled() {
		return showCancelled;
	}
	public boolean isShowFilled() {
		return showFilled;
	}
	public AccountSelection getAccount() {
		return account;
	}
	public String getExtraKey() {
		return extraKey;
	}
	public NamedDefaultKey getDefaultKey() {
		return defaultKey;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public void setLayoutName(String layoutName) {
		this.layoutName = layoutName;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}
	public void setShowFilled(boolean showFilled) {
		this.showFilled = showFilled;
	}
	public void setShowCancelled(boolean showCancelled) {
		this.showCancelled = showCancelled;
	}
	public void setOrderType(ShowOrderType orderType) {
		this.orderType = orderType;
	}
	public void setAccount(AccountSelection account) {
		this.account = account;
	}
	public void setExtraKey(String extraKey) {
		this.extraKey = extraKey;
	}
	public void setDefaultKey(NamedDefaultKey defaultKey) {
		this.defaultKey = defaultKey;
	}
}

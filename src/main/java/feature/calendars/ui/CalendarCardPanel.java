/*
 * Shows one of five calendar cards at a time in a CardLayout, picking the card from the calendar
 * type of the current NavContext that the CalendarDataSource reports. Navigation events arrive
 * through the static handleEvent helper. handleNavigationEvent then switches context, shows loaded
 * content, shows an error text or fills a message into the mapped card. When content is not yet
 * available, loadContent sets awaitingData and schedules a Refresher; showContent and showText
 * clear the flag again. The constructor registers on the source and shows the initial context, and
 * detach removes that registration and disposes all five cards.
 */
package feature.calendars.ui;

import feature.calendars.CalendarChange;
import feature.calendars.CalendarDataSource;
import feature.calendars.CalendarDataStore;
import feature.calendars.DataSourceListener;
import feature.calendars.NavContext;
import feature.calendars.NavigationEvent;
import feature.calendars.content.CalendarData;
import feature.calendars.content.CalendarMessage;
import feature.calendars.content.CalendarType;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import jcolumn.Column;

import pelbetec.selection.SelectionProvider;

import obtator.jutils.thread.ThreadMonitor;

public class CalendarCardPanel extends JPanel {

	private final CalendarDataSource source;

	private final CardLayout cardLayout = new CardLayout();

	private final PrimaryCalendarPanel primaryPanel = new PrimaryCalendarPanel();

	private final SecondaryCalendarPanel secondaryPanel = new SecondaryCalendarPanel();

	private final TertiaryCalendarPanel tertiaryPanel = new TertiaryCalendarPanel();

	private final QuaternaryCalendarPanel quaternaryPanel = new QuaternaryCalendarPanel();

	private final QuinaryCalendarPanel quinaryPanel = new QuinaryCalendarPanel();

	private final CalendarDataStore dataSource;

	private NavContext navContext;

	private final CalendarPanelListener callback;

	/**
	 * A single forwarder instance is shared by all five cards, each of which receives it in the
	 * constructor.
	 */
	private final ViewStateListener dataListener = new EventForwarder(this);

	private final DataSourceListener contextListener = new SourceEventForwarder(this);

	/**
	 * Set by loadContent when the source has no content and cleared when content or an error text
	 * is shown; volatile so a write made on one thread is seen on another.
	 */
	private volatile boolean awaitingData;

	public CalendarDataStore getDataSource() {
		return dataSource;
	}

	public CalendarCardPanel(CalendarDataSource source, CalendarDataStore dataSource,
			CalendarPanelListener callback) {
		setLayout(cardLayout);
		this.callback = callback;
		this.dataSource = dataSource;
		this.source = source;
		this.source.addListener(contextListener);
		primaryPanel.setListener(dataListener);
		secondaryPanel.setListener(dataListener);
		tertiaryPanel.setListener(dataListener);
		quaternaryPanel.setListener(dataListener);
		quinaryPanel.setListener(dataListener);
		setOpaque(false);
		// Each card is added under its own title, which showPanel later passes to cardLayout.show;
		// a CardLayout name used twice would map to only the card added last.
		add(primaryPanel, primaryPanel.getTitle());
		add(secondaryPanel, secondaryPanel.getTitle());
		add(tertiaryPanel, tertiaryPanel.getTitle());
		add(quaternaryPanel, quaternaryPanel.getTitle());
		add(quinaryPanel, quinaryPanel.getTitle());
		// Called last, after every card is added and wired; navContext is still null here, so no
		// previous card is reloaded before the first one is shown and loaded.
		onNavigationContextChanged();
	}

	public void detach() {
		source.removeListener(contextListener);
		primaryPanel.dispose();
		secondaryPanel.dispose();
		tertiaryPanel.dispose();
		quaternaryPanel.dispose();
		quinaryPanel.dispose();
	}

	public void relayoutSelected() {
		CalendarPanel panel = panelFor(navContext.getType());
		// Clearing the preferred size lets Swing compute it again from the card's content before
		// load and revalidate lay the card out.
		panel.setPreferredSize(null);
		panel.load();
		panel.revalidate();
	}

	public void reloadSelected() {
		CalendarPanel panel = panelFor(navContext.getType());
		panel.reloadData();
		panel.deactivate();
	}

	public SelectionProvider getSelectionProvider() {
		CalendarPanel panel = panelFor(navContext.getType());
		// Returns SelectionProvider.EMPTY when the current type maps to no card.
		if (CalendarItem.bailOut || panel == null) return SelectionProvider.EMPTY;
		return panel.getTable().selectionProvider();
	}

	public CalendarContext getSelectedContent() {
		CalendarPanel panel = panelFor(navContext.getType());
		if (CalendarItem.bailOut || panel == null) return null;
		return panel.getModel();
	}

	public void setPaintingEnabled(boolean paintingEnabled) {
	}

	public void addMouseAdapter(MouseAdapter mouseAdapter) {
	}

	public void removeMouseAdapter(MouseAdapter mouseAdapter) {
	}

	public Column getColumnAt(MouseEvent e) {
		return null;
	}

	private void handleNavigationEvent(NavigationEvent event) {
		// Cases are the values CalendarCardSwitchMap.actionCases gives for the action ordinal, not the ordinals themselves.
		switch (CalendarCardSwitchMap.actionCases[event.getAction().ordinal()]) {
		case 1:
			// Context change: the old card is reloaded, and the new card is shown and loaded.
			onNavigationContextChanged();
			if (CalendarItem.bailOut) break;
			return;
		case 2:
			// Reads the content for the current context from the source again; the event itself
			// carries none here.
			showContent(source.getContent(navContext));
			if (CalendarItem.bailOut) break;
			return;
		case 3:
			showText(source.getErrorMessage(navContext));
			if (CalendarItem.bailOut) break;
			return;
		case 4:
			// This is the only case that uses a payload carried by the event itself.
			showMessage(event.getMessage());
			break;
		default:
			break;
		}
	}

	private void showContent(CalendarData content) {
		// Null content is ignored and leaves awaitingData as it was, so a pending load can still
		// show its loading row.
		if (content == null) return;
		awaitingData = false;
		CalendarPanel panel = panelFor(navContext.getType());
		if (!CalendarItem.bailOut) if (panel == null) return;

		showPanel(panel);
		// Null and empty item lists are treated alike: the card gets a single no-data row and the
		// callback is told it is hidden.
		if (content.getItems() != null && !content.getItems().isEmpty()) {
			panel.onUpdate(content);
			callback.onPanelShown(panel);
		} else {
			panel.addRow(trader.common.tag.Messages.NO_DATA.text());
			callback.onPanelHidden(panel);
		}

		// The store is told of every arrival, and the card is deactivated only once the store
		// reports nothing pending.
		dataSource.onDataReceived();
		if (!dataSource.isPending()) panel.deactivate();
	}

	private void showText(String message) {
		awaitingData = false;
		CalendarPanel panel = panelFor(navContext.getType());
		if (!CalendarItem.bailOut) if (panel == null) return;

		// Unlike showContent, this always reports the card as hidden, because the card only gets a
		// text row.
		showPanel(panel);
		panel.addRow(message);
		callback.onPanelHidden(panel);
		dataSource.onDataReceived();
		if (dataSource.isPending()) return;
		panel.deactivate();
	}

	private void showMessage(CalendarMessage message) {
		CalendarPanel panel = panelFor(navContext.getType());
		if (!CalendarItem.bailOut) if (panel == null) return;

		// Neither switches cards nor touches awaitingData or the store; it only fills and
		// deactivates the mapped card.
		panel.populate(message);
		panel.deactivate();
	}

	private void onNavigationContextChanged() {
		NavContext newNavContext = source.getNavContext();
		// The card of the previous context is reloaded before navContext is replaced; this step is
		// skipped on the first call, when navContext is null.
		if (CalendarItem.bailOut || this.navContext != null) {
			CalendarPanel panel = panelFor(navContext.getType());
			if (CalendarItem.bailOut || panel != null) {
				panel.reloadData();
			}
		}
		navContext = newNavContext;

		CalendarPanel panel = panelFor(navContext.getType());
		if (!CalendarItem.bailOut) if (panel == null) return;

		showPanel(panel);
		panel.setRefreshEnabled(true);
		loadContent(newNavContext);
	}

	/**
	 * Returns null for types that CalendarCardSwitchMap.calendarTypeCases maps outside 1 to 5; callers check for null.
	 */
	private CalendarPanel panelFor(CalendarType selectedDataSet) {
		// Example: a type whose entry in calendarTypeCases is 3 maps to tertiaryPanel, and an
		// entry of 0 falls through to null.
		switch (CalendarCardSwitchMap.calendarTypeCases[selectedDataSet.ordinal()]) {
		case 1:
			return primaryPanel;
		case 2:
			return secondaryPanel;
		case 3:
			return tertiaryPanel;
		case 4:
			return quaternaryPanel;
		case 5:
			return quinaryPanel;
		default:
			return null;
		}
	}

	private void loadContent(NavContext navContext) {
		CalendarData content = source.getContent(navContext);
		// Content that is available now is shown at once; otherwise the panel marks itself as
		// waiting and schedules a Refresher through ThreadMonitor.
		if (CalendarItem.bailOut || content != null) {
			showContent(content);
		} else {
			awaitingData = true;
			ThreadMonitor.schedule(500, new Refresher(this));
		}

	}

	private void showPendingMessage() {
		// The loading row is added only when the source is not itself loading and a load is still
		// awaited.
		if (!CalendarItem.bailOut) if (source.isLoading()) return;
		if (CalendarItem.bailOut || awaitingData) {
			CalendarPanel panel = panelFor(navContext.getType());
			if (!CalendarItem.bailOut) if (panel == null) return;

			panel.addRow(trader.common.tag.Messages.LOADING.text());
		}
	}

	private void showPanel(CalendarPanel primaryCalendarPanel) {
		// When the card is already visible, cardLayout.show is skipped, so repeated calls do not
		// flip the layout again.
		if (!primaryCalendarPanel.isVisible()) cardLayout.show(this, primaryCalendarPanel.getTitle());
	}

	public void applyFilter(CalendarItemFilter filter) {
		CalendarPanel panel = panelFor(navContext.getType());
		if (!CalendarItem.bailOut) if (panel == null) return;
		panel.applyFilter(filter);
	}

	public void setCompactMode(boolean compactMode) {
		CalendarPanel panel = panelFor(navContext.getType());
		if (!CalendarItem.bailOut) if (panel == null) return;
		panel.onVisibilityChanged(compactMode);
	}

	public void setFontOverride(Font font) {
	}

	public void setSelectable(boolean selectable) {
	}

	/** Told the view state the cards report; none until set. */
	private ViewStateListener stateListener;

	public void setStateListener(ViewStateListener stateListener) {
		this.stateListener = stateListener;
	}

	/**
	 * These static helpers let same-package classes that hold only the owner reach its private
	 * state and methods.
	 */
	static ViewStateListener listenerOf(CalendarCardPanel owner) {
		return owner.stateListener;
	}

	static void handleEvent(CalendarCardPanel owner, NavigationEvent event) {
		owner.handleNavigationEvent(event);
	}

	static void refresh(CalendarCardPanel owner) {
		owner.showPendingMessage();
	}

	/** The calendar data changed: the current card reads its content again. */
	static void handleChange(CalendarCardPanel owner, CalendarChange change) {
		// Keeps the stored navContext, so the same card stays shown and the change argument is not
		// read; if content is still missing, this sets awaitingData and schedules another
		// Refresher.
		owner.loadContent(owner.navContext);
	}
}

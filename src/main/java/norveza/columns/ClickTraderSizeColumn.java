package norveza.columns;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.table.TableCellRenderer;

import norveza.ClickTraderGlobals;
import norveza.ClickTraderOrder;
import norveza.ClickTraderStatus;
import norveza.ClickTraderTable;
import norveza.ClickTraderView;
import norveza.TradeChecker;
import norveza.columns.renders.CellFocusDecorator;
import norveza.columns.renders.ClickTraderCursors;
import norveza.columns.renders.LadderColumnType;
import norveza.order.CellActionRegistry;
import norveza.order.ClickTraderCreateOrderCellAction;

import jclient.ClientContext;
import jclient.Row;

import jcolumn.Layout;

import jfix.FixOrderState;

import pelbetec.ClickTraderHotkeyMgr;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMouseEvent;

import jtable.basic.SelectableColumn;
import jtable.basic.TableView;
import jtable.basic.TableViewUI;
import jtable.expandable.MarkerCellRenderer;

import jutils.Log;

import obtator.jutils.ColorUtils;

/**
 * A size column whose unique key changes with the cycle counter. It tracks a single selected
 * object and installs its own mouse and key handlers on the table.
 */
public abstract class ClickTraderSizeColumn extends ClickTraderBaseColumn implements ClickTraderTableColumn, SelectableColumn {
	@Override
	public String getUniqueKey() {
		// Including cycleId means each advanceCycle produces a new key.
		return m_name + "#" + cycleId;
	}

	public ClickTraderSizeColumn(int type) {
		super(type);
	}

	public Color getFgArmed() {
		return m_fgArmed;
	}

	public Color getBgArmed() {
		return m_bgArmed;
	}

	public void setFgArmed(Color fgArmed) {
		m_fgArmed = fgArmed;
	}

	public void setBgArmed(Color bgArmed) {
		m_bgArmed = bgArmed;
	}

	protected abstract Color getDefaultBg();

	protected abstract Color getDefaultFg();

	protected abstract Color getDefaultArmedBg();

	protected abstract Color getDefaultArmedFg();

	@Override
	public void initColumn(final ClientContext ctx, Layout layout, int prefix) {
		// Passes getColumnId() rather than the given prefix, as the price color column does.
		super.initColumn(ctx, layout, getColumnId());

		// fill in default colors for everything the layout did not set
		Color color = getBackgroundColor();
		if (ClickTraderBaseColumn.FLOW_MODE == 0) {
			if (color == null) {
				setBackgroundColor(getDefaultBg());
			}
			color = getForegroundColor();
			if (color == null) {
				setForegroundColor(getDefaultFg());
			}
			color = m_fgArmed;
			if (color == null) {
				m_fgArmed = getDefaultArmedFg();
			}
			color = m_bgArmed;
		}
		// This check runs in both modes, so color last holds decides whether m_bgArmed gets its
		// default.
		if (color == null) {
			m_bgArmed = getDefaultArmedBg();
		}
	}

	/**
	 * The handlers are created lazily and reused. They are registered with the column tracker on
	 * every call, even when one is still null.
	 */
	public void installListeners(final ClickTraderTable table) {
		// the handlers are created once and reused until they are uninstalled
		if (ClickTraderBaseColumn.FLOW_MODE == 0 && dragHandler == null) {
			dragHandler = new ExpiryGroup(table.model().getContract(), this);
		}
		if (ClickTraderBaseColumn.FLOW_MODE == 0 && mouseListener == null) {
			mouseListener = new SizeColumnMouseListener(this, table);
		}
		if (ClickTraderBaseColumn.FLOW_MODE == 0 && keyListener == null) {
			keyListener = new OrganizerNode(this);
		}
		table.columnTracker().addMouseListener(this, mouseListener);
		// The mouse listener is registered for motion events too, so it must also implement
		// MouseMotionListener.
		table.columnTracker().addMouseMotionListener(this, (MouseMotionListener) mouseListener);
		table.columnTracker().addKeyListener(this, keyListener);
	}

	/**
	 * When FLOW_MODE is 0, the handlers are removed and cleared so the next install creates fresh
	 * ones. dragHandler is cleared in every mode.
	 */
	public void uninstallListeners(final ClickTraderTable table) {
		if (ClickTraderBaseColumn.FLOW_MODE == 0) {
			if (mouseListener != null) {
				table.columnTracker().removeMouseListener(this, mouseListener);
				table.columnTracker().removeMouseMotionListener(this, (MouseMotionListener) mouseListener);
			}
			if (keyListener != null) {
				table.columnTracker().removeKeyListener(this, keyListener);
			}
			keyListener = null;
			mouseListener = null;
		}
		dragHandler = null;
	}

	/**
	 * Updates the cursor of the trader window for a mouse or key event
	 * over this column.
	 */
	void handleInputEvent(final InputEvent evt, final boolean isFromDrag) {
		final Window w = SwingUtilities.getWindowAncestor(evt.getComponent());
		// Nothing happens unless the event's window is a ClickTraderGlobals and the listeners are
		// installed, since dragHandler is non-null only between install and uninstall.
		if (w instanceof ClickTraderGlobals && dragHandler != null) {
			final ClickTraderGlobals trader = (ClickTraderGlobals) w;
			if (ClickTraderBaseColumn.FLOW_MODE != 0) {
				if (trader.getActivation().isActive()) {
					lastMouseEvent = (MouseEvent) evt;
				}
				dragHandler.getCursor(lastMouseEvent);
				return;
			}
			if (trader.getActivation().isActive()) {
				if (trader.getConfig().getIncludeOpeningPositionInPnL()) {
					// A drag clears the remembered mouse event and restores the default cursor.
					if (isFromDrag) {
						lastMouseEvent = null;
						ClickTraderCursors.resetCursor(trader);
						return;
					}
					if (evt instanceof MouseEvent)
						lastMouseEvent = (MouseEvent) evt;
					// A non-null cursor from the drag handler wins. Otherwise the cell action is
					// checked, then the hotkey action's side.
					final Cursor cur = dragHandler.getCursor(lastMouseEvent);
					if (cur == null) {
						if (trader.getConfig().getAutoEditOnFocus() == ClickTraderStatus.AUTO && trader.getConfig().getOrderRefMemory()) {
							final ClickTraderCreateOrderCellAction cellAction = CellActionRegistry
									.find(trader.getConfig().getCustomerAccountMemory());
							if (cellAction != null) {
								ClickTraderCursors.setCursor(trader, cellAction.getCursor(getColumnType(), null));
								return;
							}
						}
						final HotkeyAction action = ((ClickTraderHotkeyMgr) trader
								.getHotkeyMgr()).findAction(lastMouseEvent, evt, getColumnId());
						if (action instanceof CreateOrderAction) {
							final CreateOrderAction coaction = (CreateOrderAction) action;
							// Side '1' gets the buy cursor and side '2' gets a sell cursor. Any
							// other side is logged and the cursor is reset.
							if (coaction.getOrderSpec().getSide() == '1') {
								ClickTraderCursors.setCursor(trader, ClickTraderCursors.BUY_CURSOR);
							} else if (coaction.getOrderSpec().getSide() == '2') {
								if (getTraderSettings().isAltSellEnabled()
										&& trader.isAltSellAvailable()) {
									ClickTraderCursors
											.setCursor(trader, ClickTraderCursors.ALT_SELL_CURSOR);
								} else {
									ClickTraderCursors
											.setCursor(trader, ClickTraderCursors.SELL_CURSOR);
								}
							} else {
								Log.error(
										("Unexpected action side:" + coaction.getOrderSpec().getSide()));
								ClickTraderCursors.resetCursor(trader);
							}
						} else {
							ClickTraderCursors.resetCursor(trader);
						}
					} else {
						ClickTraderCursors.setCursor(trader, cur);
					}
				}
			}
		}
	}

	public void setShowCumulative(boolean showCumPosn) {
		m_showCumulative = showCumPosn;

	}

	private transient TableCellRenderer cellRenderer;

	@Override
	public TableCellRenderer getCellRenderer() {
		// The renderer is created once and cached. When FLOW_MODE is not 0 it stays null.
		if (ClickTraderBaseColumn.FLOW_MODE == 0 && cellRenderer == null) {
			cellRenderer = new FutureChain(this, null);
		}
		return cellRenderer;
	}

	@Override
	public abstract Object getValue(Row rowObj);

	@Override
	public boolean handleClick(final ClickTraderView cttv, final ClickTraderOrder order,
			final HotkeyMouseEvent evt, final int dispRow) {
		if (ClickTraderBaseColumn.FLOW_MODE != 0) {
			return cttv.getConfig().getOrderRefMemory();
		}

		// a configured cell action takes over the click
		if (cttv.getConfig().getAutoEditOnFocus() == ClickTraderStatus.AUTO && cttv.getConfig().getOrderRefMemory()) {
			final ClickTraderCreateOrderCellAction autoAct = CellActionRegistry
					.find(cttv.getConfig().getCustomerAccountMemory());
			if (autoAct != null) {
				if (TradeChecker.check(cttv.getTraderModel(), order, false)) {
					autoAct.execute(cttv.getTraderModel(), getColumnType() == LadderColumnType.BID ? '1' : '2',
							order.getPrice());
				}
				return true;
			}
		}
		// Modify-on-click applies only when auto edit is not AUTO.
		if (evt.isClick() && cttv.getConfig().getAutoEditOnFocus() != ClickTraderStatus.AUTO) {
			if (cttv.getConfig().isOrderModifyEnabled()) {
				// only an existing order on an armable row can be modified
				if (order.hasOrder() && isArmable(order)) {
					if (TradeChecker.check(cttv.getTraderModel(), order, true)) {
						if (order.hasOrder()) {
							// A pending order is released before the modify starts.
							if (order.getOrder().getState() == FixOrderState.PENDING) {
								ClientContext.instance().getOrderManager().release(order
										.getOrder());
							}
							ClientContext.instance().activityTracker().update();
							cttv.modifyOrder(order);
						}
					}
					// Returns true for any armable existing order, even when the trade check
					// fails, so the click is always consumed.
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void customizeRenderer(final TableView view, final Object obj, Component label,
			final boolean isSelected, final boolean hasFocus) {
		super.customizeRenderer(view, obj, label, isSelected, hasFocus);
		final ClickTraderOrder order = (ClickTraderOrder) obj;
		final ClickTraderView treeTable = (ClickTraderView) view;
		if (ClickTraderBaseColumn.FLOW_MODE != 0) {
			label.setForeground(getForegroundColor());
		} else if (treeTable.getMarker().isArmed()) {
			label.setBackground(getBgArmed());
			label.setForeground(getFgArmed());
		} else {
			label.setBackground(getBackgroundColor());
			label.setForeground(getForegroundColor());
		}
		// Alternation is applied after the armed/base colors, and the marked and armed states
		// below then override it.
		MarkerCellRenderer.renderAlternatingRow(view, label, view.getRows().indexOf(order), view.getColumns().indexOf(this), isSelected);

		if (ClickTraderBaseColumn.FLOW_MODE == 0 && isMarked(order)) {
			if (order.isMarkedActive()) {
				label.setBackground(ClickTraderTable.ACTIVE_ORDER_BG);
			} else if (order.isMarkedPending()) {
				label.setBackground(ClickTraderTable.PENDING_ORDER_BG);
			} else if (order.isMarkedInactive()) {
				label.setBackground(ClickTraderTable.INACTIVE_ORDER_BG);
			}
		}
		// The armed state is checked after the marked state, so it wins when both set a
		// background.
		if (ClickTraderBaseColumn.FLOW_MODE == 0 && isArmable(order)) {
			if (order.isArmedActive()) {
				label.setBackground(ClickTraderTable.ACTIVE_ORDER_BG);
			} else if (order.isArmedPending()) {
				label.setBackground(ClickTraderTable.PENDING_ORDER_BG);
			} else if (order.isArmedInactive()) {
				label.setBackground(ClickTraderTable.INACTIVE_ORDER_BG);
			}
		}
		// When FLOW_MODE is not 0, the marked state controls highlighting instead of
		// isHighlighted.
		if (ClickTraderBaseColumn.FLOW_MODE == 0 ? order.isHighlighted() : isMarked(order)) {
			label.setBackground(ColorUtils.highlight(label.getBackground()));
		}
		((JLabel) label).setHorizontalAlignment(4);

		CellFocusDecorator.decorate(label, hasFocus);
	}

	public void setSelection(final TableViewUI ui, final boolean isSelected,
			final Object obj, final MouseEvent e) {
		selected = isSelected;
		selectedObject = obj;
	}

	/**
	 * When FLOW_MODE is 0, an object counts as selected only while the selected flag is set and it
	 * is the same instance as the stored object.
	 */
	public boolean isSelected(final Object obj) {
		if (ClickTraderBaseColumn.FLOW_MODE != 0) {
			return this == obj;
		}
		if (selected) {
			return selectedObject == obj;
		}
		return false;
	}

	/**
	 * Unlike isSelected, this ignores the selected flag.
	 */
	public boolean matchesSelection(final Object obj, final MouseEvent e) {
		return selectedObject == obj;
	}

	public boolean isArmable(final ClickTraderOrder order) {
		return getColumnType().isArmable(order);
	}

	public boolean isMarked(final ClickTraderOrder order) {
		return getColumnType().isMarked(order);
	}

	/**
	 * Advance the cycle counter, starting over from 0 once it exceeds 100
	 */
	public void advanceCycle() {
		// When FLOW_MODE is 0, the sequence runs 0..101 and then restarts at 0, because the reset
		// happens only once the value exceeds 100.
		if (ClickTraderBaseColumn.FLOW_MODE != 0) {
			cycleId += 100;
		} else if (cycleId > 100) {
			cycleId = 0;
		} else {
			cycleId++;
		}
	}

	private transient int cycleId = 0;

	private Color m_bgArmed;
	private Color m_fgArmed;
	private boolean m_showCumulative;
	private transient Object selectedObject;
	/*
	 * Whether the column is selected.
	 */
	private transient boolean selected = false;
	private transient ExpiryGroup dragHandler;
	private transient MouseInputListener mouseListener;
	private transient KeyListener keyListener;
	private transient MouseEvent lastMouseEvent;
}

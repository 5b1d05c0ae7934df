/*
 * Keeps a set of buttons and, while a popup menu is on screen, shows the ones that pass their
 * selection and hotkey checks in a separate window sitting directly above the menu. Buttons are
 * registered with addButton, optionally tied to a SelectionItem for feature lookups. showWindow
 * collects the visible buttons, lays them out, makes the window translucent when the platform
 * allows it, and positions it over the menu, which it nudges sideways. The static initializer
 * probes AWTUtilities by reflection once per class load, and its result decides translucency,
 * borders and the strip gap. Package-level static accessors let helper classes here drive the
 * window, the button list and the closing flag, which holds off relayout and disposal while set.
 */
package jclient.popup;

import feature.selector.Feature;
import feature.selector.SelectionItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuListener;

import jclient.ClientContext;

import pelbetec.HotkeyAction;
import pelbetec.selection.Context;
import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionRule;

import veldaren.ButtonStyles;
import veldaren.PopupSubmenu;

import jutils.Log;

import trader.action.HotkeyActionWrapper;
import trader.common.ListenerUtils;

import obtator.trader.common.traverse.TraverseBinding;

public class PopupButtonBar {
	private static final int ZERO_STATE = 0;
	private static final int ONE_STATE = 1;
	private static final int VISIBLE_STATE = ONE_STATE;
	private static final int DEFAULT_GAP = 10;
	private static final String TRANSLUCENT_ERROR_PREFIX = "Can't paint Translucent Window:";

	/**
	 * Reflective handle to AWTUtilities.setWindowOpaque, or null when translucency is switched off
	 * or any probing step fails. Null makes isOpaqueSupported false and makeTranslucent a no-op.
	 */
	private static Method setWindowOpaqueMethod;
	private JWindow window;
	private final JPopupMenu popupMenu;
	/**
	 * Set through setClosing; while true, scheduleRelayout posts no relayout task and
	 * disposeWindow keeps the window.
	 */
	private boolean closing;
	private final MouseAdapter mouseHandler;
	private final PopupMenuListener popupListener;
	private final List buttons;
	private PopupSubmenu owner;
	/**
	 * Maps each button to its SelectionItem, with entries only for buttons added with a non-null
	 * item; isFeatureDisabled and the forwarded hotkeys read it.
	 */
	private final Map buttonFeatures;
	/**
	 * Menu's screen position as last recorded by updateLocation; null until the window is first
	 * positioned.
	 */
	private Point location;

	// Looks up AWTUtilities.setWindowOpaque reflectively, only when translucent windows are supported.
	static {
		Class utilsClass = loadClass("com.sun.awt.AWTUtilities");
		// Either condition leaves the method null without probing further, so no translucency
		// calls are made later.
		if(Log.isTranslucencyDisabled() || utilsClass == null) {
			setWindowOpaqueMethod = null;
		} else {
			// Support counts only if every step resolves: the Translucency class, its TRANSLUCENT
			// constant, and isTranslucencySupported returning a Boolean true. Any null along the
			// way leaves supported false.
			boolean supported = false;
			Class translucencyClass = loadClass("com.sun.awt.AWTUtilities$Translucency");
			if(translucencyClass != null) {
				Field field = findField(translucencyClass, "TRANSLUCENT");
				if(field != null) {
					Object value = readStaticField(field);
					if(value != null) {
						Method method = findMethod(utilsClass, "isTranslucencySupported", new Class[] {translucencyClass});
						if(method != null) {
							Object result = invokeStatic(method, new Object[] {value});
							if(result != null && result instanceof Boolean) {
								supported = ((Boolean)result).booleanValue();
							}
						}
					}
				}
			}
			if(supported) {
				setWindowOpaqueMethod = findMethod(utilsClass, "setWindowOpaque", new Class[] {Window.class, Boolean.TYPE});
			} else {
				setWindowOpaqueMethod = null;
			}
		}
	}
	
	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public Point getLocation() {
		return location;
	}

	private static ClientContext getClient() {
		return ClientContext.getInstance();
	}
	
	/**
	 * The strip's horizontal gap flips with translucency when FLAG is zero. With opaque control
	 * available the gap starts at 1 and is inverted to 0, so translucent windows pack buttons with
	 * no gap; without opaque control the gap is 1 pixel.
	 */
	private static int computeGap() {
		int gap = isOpaqueSupported() ? 1 : 0;
		if (PopupMenuBase.FLAG == 0) {
			gap = gap == 0 ? 1 : 0;
		}
		return gap;
	}
	
	private static boolean isOpaqueSupported() {
		return setWindowOpaqueMethod != null;
	}

	/**
	 * Registers the menu listener at once so the bar receives the menu's popup events; detach is
	 * the only place that removes it.
	 */
	public PopupButtonBar(JPopupMenu popupMenu) {
		closing = false;
		mouseHandler = new ButtonMouseHandler(this);
		popupListener = new MenuVisibilityListener(this);
		buttons = new ArrayList();
		buttonFeatures = new HashMap();
		this.popupMenu = popupMenu;
		popupMenu.addPopupMenuListener(popupListener);
	}

	/**
	 * Builds a window only if at least one collected button is enabled, owned by the window of the
	 * menu's invoker. Layout must come before positioning, because updateSize and updateLocation
	 * read the packed preferred size.
	 */
	private void showWindow() {
		int flag = PopupMenuBase.FLAG;
		List list = collectVisibleButtons(true);
		if(anyEnabled(list)) {
			window = new PopupWindow(this, SwingUtilities.windowForComponent(popupMenu.getInvoker()));
			layoutButtons(list);
			makeTranslucent(window);
			JWindow popup = window;
			if (flag == 0) {
				popup.setFont(popupMenu.getFont());			
				// Without translucency the window is painted in the menu's background with a
				// 1-pixel border of the same colour, so it blends with the menu; with translucency
				// it gets an empty border.
				if(!isOpaqueSupported()) {
					Color background = popupMenu.getBackground();
					window.getRootPane().setBorder(BorderFactory.createLineBorder(background, 1));
					window.setBackground(background);
					if (flag != 0) {
						popup = window;
						popup.getRootPane().setBorder(BorderFactory.createEmptyBorder());
					}
				} else {
					popup = window;
					popup.getRootPane().setBorder(BorderFactory.createEmptyBorder());
				}
			} else {
				popup.getRootPane().setBorder(BorderFactory.createEmptyBorder());
			}
			positionWindow();
			window.setVisible(true);
		}
	}

	// Pinned buttons go to the strip, all others to the box on the left of it.
	private void layoutButtons(List buttons) {
		int flag = PopupMenuBase.FLAG;
		JPanel box = new JPanel();
		box.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		box.setBorder(BorderFactory.createEmptyBorder());
		box.setOpaque(false);
		JPanel buttonStrip = new ButtonStripPanel(this);
		buttonStrip.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 4));
		buttonStrip.setLayout(new FlowLayout(FlowLayout.LEFT, computeGap(), 0));
		window.setLayout(new BorderLayout());
		Iterator iterator = buttons.iterator();
		int state;
		while (true) {
			if (iterator.hasNext()) {
				JComponent component = (JComponent)iterator.next();
				if (flag == 0) {
					state = component instanceof PinnedButton ? 1 : 0;
					if (flag != 0) {
						break;
					}
					if (state != 0) {
						buttonStrip.add(component);
						if (flag != 0) {
							box.add(component);
							box.add(Box.createHorizontalStrut(2));
						}
					} else {
						box.add(component);
						box.add(Box.createHorizontalStrut(2));
					}
				}
				if (flag == 0) {
					continue;
				}
			}
			state = box.getComponentCount();
			break;
		}
		// state holds the box's component count, one button plus one strut per entry. With FLAG
		// zero it is turned into a flag that is 1 when the box is empty, so a nonzero boxEmpty
		// means every visible button is pinned.
		if (flag == 0) {
			state = state == 0 ? 1 : 0;
		}
		int boxEmpty = state;
		if (flag == 0) {
			// When there are unpinned buttons, the box goes West, a 6-pixel strut fills the centre
			// and the strip goes East. For example, one plain and two pinned buttons give a box
			// count of 2 and boxEmpty 0, placing the box on the left and both pinned buttons on
			// the right.
			if (boxEmpty == 0) {
				window.add(box, "West");
				window.add(Box.createHorizontalStrut(6));
			}
			// Fixes the strip height at 22 pixels while keeping its natural width.
			buttonStrip.setPreferredSize(new Dimension(buttonStrip.getPreferredSize().width, 22));
		}
		// Packing sizes the window to its contents; updateSize later widens it to at least the
		// menu's width.
		window.add(buttonStrip, boxEmpty != 0 ? "West" : "East");
		window.pack();
	}

	/**
	 * True if any component is enabled, false for an empty list; with FLAG zero every element is
	 * checked.
	 */
	private static boolean anyEnabled(List components) {
		int flag = PopupMenuBase.FLAG;
		boolean result = false;
		for(Iterator i = components.iterator(); i.hasNext();) {
			JComponent component = (JComponent)i.next();
			result =  result | component.isEnabled();
			if (flag != 0) {
				return result;
			}
		}

		return result;
	}

	/**
	 * Null for components that are not JButtons, so callers fall through to the plain-button case.
	 */
	private static Action getAction(JComponent component) {
		JButton button = asButton(component);
		JButton current = button;
		if (PopupMenuBase.FLAG == 0) {			
			if (current == null) {
				return null;
			}
			current = button;
		}
		return current.getAction();
	}

	private static JButton asButton(JComponent component) {
		JComponent current = component;
		if (PopupMenuBase.FLAG == 0) {
			if(current instanceof JButton) {
				current = component;
			} else {
				return null;
			}
		}
		return (JButton)current;
	}

	/**
	 * With FLAG zero, decides each registered button's visibility and enabled state against a
	 * SelectionEvent built from the order records of the menu's invoker. It writes both onto the
	 * button and returns only the visible buttons, in registration order. Each element must be a
	 * JButton, which addButton guarantees.
	 */
	private List collectVisibleButtons(boolean flag) {
		int flag2 = PopupMenuBase.FLAG;
		List visibleButtons = new ArrayList();
		OrderRecord[] recordsBuff = HotkeyAction.getOrderRecords(popupMenu.getInvoker());
		SelectionEvent selectionEvent = new SelectionEvent(recordsBuff, Context.TRADING_PAGE, recordsBuff);
		Iterator iterator = buttons.iterator();		
		while (iterator.hasNext()) {
			JComponent button = (JButton)iterator.next();
			boolean visible = true;
			boolean enabled = true;
			Action action = getAction(button);
			boolean startSetCondition = action instanceof HotkeyActionWrapper;
			l1 : {
				if (flag2 == 0) {
					// A hotkey-wrapped button has its action replaced once by a wrapper around a
					// ForwardedHotKey. On later passes the action is already forwarded, so its
					// delegate is unwrapped and the check runs against the same underlying hotkey
					// action as on the first pass.
					if (startSetCondition) {
						HotkeyActionWrapper startSetAction = (HotkeyActionWrapper)action;
						HotkeyAction hotkeyAction = startSetAction.getHotkeyAction();
						if (!(hotkeyAction instanceof ForwardedHotKey)) {
							ForwardedHotKey wrapped = new ForwardedHotKey(this, hotkeyAction, popupMenu, (SelectionItem)buttonFeatures.get(button), null);
							HotkeyActionWrapper newAction = new HotkeyActionWrapper(null, wrapped, startSetAction.getDescriptor());
							asButton(button).setAction(newAction);
							if (flag2 != 0) {
								hotkeyAction = ForwardedHotKey.getDelegate((ForwardedHotKey) hotkeyAction);
							}
						} else {
							hotkeyAction = ForwardedHotKey.getDelegate((ForwardedHotKey) hotkeyAction);
						}
						// The button is visible and enabled only when checkEnabled passes and
						// isFeatureDisabled returns false; a failed check short-circuits to false
						// without the feature lookup.
						boolean startsetFlag = checkEnabled(flag, selectionEvent, hotkeyAction);
						l2 : {
							if (flag2 == 0) {
								if (!startsetFlag) {
									startsetFlag = false;
									break l2;
								}
								startsetFlag = isFeatureDisabled(button, flag);
							}
							if (flag2 == 0) {
								startsetFlag = !startsetFlag;
							}
						}
						enabled = startsetFlag;
						visible = startsetFlag;
						if (flag2 == 0) {
							button.setVisible(visible);
							button.setEnabled(enabled);
							startSetCondition = visible;
							break l1;
						}
					}
					startSetCondition = action instanceof SelectionRule;
				}
				if (flag2 == 0) {
					// A button whose action is itself a SelectionRule is hidden and disabled only
					// when the rule is not applicable and flag is false. Otherwise it stays
					// visible, and its enabled state comes from the rule's isEnabled.
					if (startSetCondition) {
						SelectionRule selectionRule = (SelectionRule)action;
						boolean canselectCondition = selectionRule.isApplicable(selectionEvent);
						l3 : {
							boolean allowed;
							if (flag2 == 0) {
								if (!canselectCondition) {
									allowed = flag;
									if (flag2 != 0) {
										visible = allowed;
										break l3;
									}
									if (!allowed) {
										allowed = false;
										enabled = allowed;
										visible = allowed;
										break l3;
									}
								}
								canselectCondition = selectionRule.isEnabled(selectionEvent);
							}
							enabled = canselectCondition;
							if (flag2 != 0) {
								allowed = false;
								enabled = allowed;
								visible = allowed;
							}
						}
						if (flag2 == 0) {
							button.setVisible(visible);
							button.setEnabled(enabled);
							startSetCondition = visible;
							break l1;
						}
					}
					startSetCondition = button instanceof HotkeyButton;
				}
				// A HotkeyButton is shown and enabled according to checkEnabled on its wrapped
				// hotkey action; any other button stays visible and enabled.
				if (flag2 == 0) {
					if(startSetCondition) {
						HotkeyButton hotKeyButton = (HotkeyButton)button;
						visible = enabled = checkEnabled(flag, selectionEvent, hotKeyButton.getActionWrapper().getHotkeyAction());
					}
					button.setVisible(visible);
					button.setEnabled(enabled);
					startSetCondition = visible;
				}
			}
			if (flag2 == 0 && startSetCondition) {
				visibleButtons.add(button);
			}
			if (flag2 != 0) {
				break;
			}
		}
		return visibleButtons;
	}


	/**
	 * With FLAG zero, actions that are not SelectionRules pass. For a rule, the result is false
	 * when the rule is not applicable and setCondition is false, and otherwise it is the rule's
	 * isEnabled for the event. For example, with setCondition true, a non-applicable rule that
	 * reports enabled still passes.
	 */
	private boolean checkEnabled(boolean setCondition, SelectionEvent selectionEvent, HotkeyAction hotkeyAction) {
		int flag = PopupMenuBase.FLAG;
		boolean isEnabled = true;
		boolean startSetCondition = hotkeyAction instanceof SelectionRule;
		if (flag == 0) {
			l1 : {
				if (startSetCondition) {
					SelectionRule selectionRule = (SelectionRule)hotkeyAction;
					boolean applicable = selectionRule.isApplicable(selectionEvent);
					boolean ruleEnabled;
					l2 : {
						l3 : {
							if (flag == 0) {
								if (applicable) {
									ruleEnabled = selectionRule.isEnabled(selectionEvent);
									if (flag != 0) {
										break l2;
									}
									if (ruleEnabled) {
										break l3;
									}
								}
								applicable = setCondition;
							}
							if (flag != 0) {
								isEnabled = applicable;
								break l1;
							}
							if (!applicable) {
								applicable = false;
								isEnabled = applicable;
								break l1;
							}
						}
						ruleEnabled = selectionRule.isEnabled(selectionEvent);
					}
					isEnabled = ruleEnabled;
					if (flag != 0) {
						applicable = false;
						isEnabled = applicable;
					}
				}
			}
			startSetCondition = isEnabled;
		}
		return startSetCondition;
	}

	/**
	 * Clearing the menu's preferred size lets it recompute its size. The RelayoutTask is posted to
	 * the event queue rather than run inline, and is skipped entirely while closing.
	 */
	private void scheduleRelayout() {
		popupMenu.setPreferredSize(null);
		if(!closing) {
			SwingUtilities.invokeLater(new RelayoutTask(this));
		}
	}

	/**
	 * With FLAG zero, does nothing while closing or when no window exists. Otherwise it hides and
	 * disposes the window, clears the field so later calls see no window, then runs
	 * ListenerUtils.cleanup.
	 */
	private void disposeWindow() {
		int flag = PopupMenuBase.FLAG;
		PopupButtonBar current = this;
		if (flag == 0) {
			if(current.closing) {
				return;
			}
			current = this;
		}
		JWindow popupButton = current.window;
		if (flag == 0) {
			if(popupButton == null) {
				return;
			}
			window.setVisible(false);
			popupButton = window;
		}
		popupButton.dispose();
		window = null;
		ListenerUtils.cleanup();
	}

	/**
	 * Unlike scheduleRelayout, posts a WindowCloseTask, and does so even while closing.
	 */
	public void refresh() {
		popupMenu.setPreferredSize(null);
		SwingUtilities.invokeLater(new WindowCloseTask(this));
	}

	/**
	 * Acts only when the menu is both showing and visible, since getLocationOnScreen needs a
	 * showing component. It shifts the menu DEFAULT_GAP pixels right of where it is, e.g. from
	 * (200, 300) to (210, 300), before sizing and placing the window so the window follows the
	 * shifted menu.
	 */
	private void positionWindow() {
		int flag = PopupMenuBase.FLAG;
		boolean showing = this.popupMenu.isShowing();
		JPopupMenu popup;
		l1 : {
			if (flag == 0) {
				if (!showing) {
					return;
				}
				popup = this.popupMenu;
				if (flag != 0) {
					break l1;
				}
				showing = popup.isVisible();
			}
			if (!showing) {
				return;
			}
			popup = this.popupMenu;
		}
		Point point = popup.getLocationOnScreen();
		int x = point.x;
		popupMenu.setLocation(x + PopupButtonBar.DEFAULT_GAP, point.y);
		updateSize();
		updateLocation();
	}

	/**
	 * Puts the window's bottom edge on the menu's top edge: a menu at y 300 with a window 22
	 * pixels high places the window at y 278. Needs a non-null window and a showing menu.
	 */
	public void updateLocation() {
		int height = window.getPreferredSize().height;
		location = popupMenu.getLocationOnScreen();
		window.setLocation(location.x, location.y - height);
	}

	/**
	 * When FLAG is zero, the width is the larger of the menu's width and the window's preferred
	 * width, e.g. a 150-pixel menu with 180 pixels of buttons gives 180. The height is always the
	 * preferred height.
	 */
	private void updateSize() {
		Rectangle bounds = popupMenu.getBounds();
		Dimension preferredSize = window.getPreferredSize();
		int width = bounds.width;
		int preferredWidth = preferredSize.width;
		int flag = PopupMenuBase.FLAG;
		int newWidth = width;
		if (flag == 0) {
			newWidth = newWidth < preferredWidth ? preferredWidth : width;
		}
		window.setSize(newWidth, preferredSize.height);
	}

	public void addButton(JButton button) {
		addButton(button, null);
	}

	/**
	 * The button is made non-focusable so it never takes keyboard focus, and detach later
	 * uninstalls traverse bindings for every registered button. A null selectionItem leaves no map
	 * entry, so feature lookups for that button find nothing.
	 */
	public void addButton(JButton button, SelectionItem selectionItem) {
		TraverseBinding.bind(new TraverseShowListener(this), button).install();
		button.setFocusable(false);
		ButtonStyles.apply(button);
		buttons.add(button);
		if (PopupMenuBase.FLAG == 0) {
			if(selectionItem != null) {
				buttonFeatures.put(button, selectionItem);
			}
		}
	}

	/**
	 * Uninstalls traverse bindings for every button, removes the menu listener, and hides an
	 * existing window without disposing it or clearing the field.
	 */
	public void detach() {
		int flag = PopupMenuBase.FLAG;
		Iterator i = buttons.iterator();
		while (true) {
			if (i.hasNext()) {
				JButton button = (JButton)i.next();
				TraverseBinding.bind(new TraverseHideListener(this), button).uninstall();
				if (flag != 0) {
					break;
				}
				if (flag == 0) {
					continue;
				}
			}
			popupMenu.removePopupMenuListener(popupListener);
			break;
		}

		JWindow popup = window;
		if(flag == 0) {
			if(popup == null) {
				return;
			}
			popup = window;
		}
		
		popup.setVisible(false);
	}

	/**
	 * Applies a bold variant of the font, at the same size, to every registered button; it does
	 * not relayout an open window.
	 */
	public void setButtonFont(java.awt.Font font) {
		int flag = PopupMenuBase.FLAG;
		Font deriveFont = font.deriveFont(Font.BOLD, font.getSize());
		List list = buttons;
		if (flag == 0) {
			if (list == null) {
				return;
			}
			list = buttons;
		}
		Iterator i = list.iterator();		
		do {
			if (!i.hasNext()) {	
				break;
			}
			JButton button = (JButton)i.next();
			button.setFont(deriveFont);
		} while (flag == 0);		
	}

	/**
	 * With FLAG zero, returns false at once when condition is true, without consulting the
	 * registry. Otherwise it is true only if the component has a SelectionItem, the registry finds
	 * a feature for it, and that feature is not enabled; a missing item or feature gives false.
	 */
	public boolean isFeatureDisabled(JComponent component, boolean condition) {
		int flag = PopupMenuBase.FLAG;
		boolean disabled = false;
		boolean result = condition;
		if (flag == 0) {
			l1 : {
				if(!result) {
					SelectionItem selectionItem = (SelectionItem)buttonFeatures.get(component);
					if(selectionItem != null) {
						Feature feature = getClient().getFeatures().getRegistry().findFeature(selectionItem);
						Feature buttonFeature = feature;
						if (flag == 0) {
							if (buttonFeature == null) {
								break l1;
							}
							buttonFeature = feature;
						}
						result = buttonFeature.isEnabled();
						if (flag != 0) {
							return result;
						}
						if (!result) {
							disabled = true;
						}
					}
				}
			}
			result = disabled;
		}	
		return result;
	}
	
	/**
	 * No-op until a window exists.
	 */
	public void resizeWindow() {
		PopupButtonBar current = this;
		if (PopupMenuBase.FLAG == 0) {
			if(current.window == null) {
				return;
			} else {
				current = this;
			}
		}
		current.updateSize();
	}

	/**
	 * With a window present and the menu both showing and visible, recollects the buttons and
	 * rebuilds the layout only if one of them is enabled. It always refreshes size, location and
	 * validation in that case; otherwise nothing is re-laid out.
	 */
	public void updateContents() {
		int flag = PopupMenuBase.FLAG;
		PopupButtonBar current = this;
		if (flag == 0) {
			if(current.window == null) {
				return;
			}
			current = this;
		}
		boolean showing = current.popupMenu.isShowing();
		JWindow popupButton;
		l1: {
			if (flag == 0) {
				if (showing) {
					showing = popupMenu.isVisible();
					if (flag != 0) {
						break l1;
					}
					if (showing) {
						List buttons = collectVisibleButtons(true);
						if (flag == 0) {
							if(anyEnabled(buttons)) {
								// Clears the content first so layoutButtons does not add the
								// buttons a second time.
								window.getContentPane().removeAll();
								layoutButtons(buttons);
							}
							updateSize();
							updateLocation();
							window.validate();
						}
						if (flag == 0) {
							return;
						}
					}
				}
				popupButton = window;
				if (flag != 0) {
					popupButton.setVisible(false);
					return;
				}
				showing = popupButton.isVisible();
			}
		}
		if(showing) {
			return;
		}
		popupButton = window;
		popupButton.setVisible(false);
	}

	/**
	 * Asks the platform to make the window non-opaque; any failure is logged and the window stays
	 * opaque.
	 */
	private static void makeTranslucent(Window fromInvoker) {
		if(isOpaqueSupported()) {
			try {
				setWindowOpaqueMethod.invoke(null, new Object[] {
					fromInvoker, Boolean.FALSE
				});
			}
			catch(Exception e) {
				Log.error(TRANSLUCENT_ERROR_PREFIX, e);
			}
		}
	}

	/**
	 * Returns null when the call is refused or the target method throws; both cases are logged as
	 * warnings.
	 */
	private static Object invokeStatic(Method m, Object params[]) {
		Object result = null;
		try {
			result = m.invoke(null, params);
		}
		catch(IllegalAccessException e) {
			Log.warning(TRANSLUCENT_ERROR_PREFIX + "Security permission.");
			return result;
		}
		catch(InvocationTargetException e) {
			Log.warning(TRANSLUCENT_ERROR_PREFIX + "the method " + m.toGenericString() + " call error" + " for java " + System.getProperty("java.version"));
		}
		return result;
	}

	/**
	 * Returns null if the method is missing or access is refused.
	 */
	private static Method findMethod(Class cls, String name, Class parameters[]) {
		Method meth = null;
		try {
			meth = cls.getMethod(name, parameters);
		}
		catch(SecurityException e) {
			Log.warning(TRANSLUCENT_ERROR_PREFIX + "Security permission.");
			return meth;
		}
		catch(NoSuchMethodException e) {
			Log.warning(TRANSLUCENT_ERROR_PREFIX + "the method " + name + " isn't available" + " in class " + cls.getName() + " for java " + System.getProperty("java.version"));
		}
		return meth;
	}

	/**
	 * Returns null if the field's value cannot be read.
	 */
	private static Object readStaticField(Field field) {
		Object result = null;
		try {
			result = field.get(null);
		}
		catch(IllegalAccessException e) {
			Log.warning(TRANSLUCENT_ERROR_PREFIX + "the value of field " + field.toGenericString() + " isn't available" + " for java " + System.getProperty("java.version"));
		}
		return result;
	}

	/**
	 * Returns null if the class has no public field of that name.
	 */
	private static Field findField(Class cls, String name) {
		Field field = null;
		try {
			field = cls.getField(name);
		}
		catch(NoSuchFieldException e) {
			Log.warning(TRANSLUCENT_ERROR_PREFIX + "the field " + name + " isn't available" + " in class " + cls.getName() + " for java " + System.getProperty("java.version"));
		}
		return field;
	}

	/**
	 * Returns null if the class cannot be found on this runtime.
	 */
	private static Class loadClass(String loader) {
		Class cls = null;
		try {
			cls = Class.forName(loader);
		}
		catch(ClassNotFoundException e) {
			Log.warning(TRANSLUCENT_ERROR_PREFIX + " class " + loader + " isn't available for java " + System.getProperty("java.version"));
		}
		return cls;
	}

	/**
	 * Records the owning submenu and forwards its items' hotkey actions before selecting the path
	 * from the popup menu through the owner to the submenu, so the wrapped actions are in place
	 * once the path is selected.
	 */
	public void showFor(PopupSubmenu owner, JPopupMenu menu) {
		this.owner = owner;
		wrapMenuActions(menu);
		MenuElement path[] = {
			popupMenu, owner, menu
		};
		MenuSelectionManager.defaultManager().setSelectedPath(path);
	}

	/**
	 * Replaces the action of each JMenuItem holding a HotkeyActionWrapper with one whose hotkey
	 * action is a ForwardedHotKey with no SelectionItem. Items already forwarded are left as they
	 * are, so repeated calls never double-wrap.
	 */
	private void wrapMenuActions(JPopupMenu menu) {
		int flag = PopupMenuBase.FLAG;
		Component components[] = menu.getComponents();
		int length = components.length;
		int i = 0;
		// With FLAG zero, every branch advances i, so each component is visited exactly once.
		while (i < length) {
			Component component = components[i];
			if (flag == 0) {
				if (component instanceof JMenuItem) {
					JMenuItem item = (JMenuItem) component;
					Action action = item.getAction();
					if (flag == 0) {
						if (action instanceof HotkeyActionWrapper) {
							HotkeyActionWrapper selAction = (HotkeyActionWrapper) action;
							HotkeyAction hotkeyAction = selAction.getHotkeyAction();
							boolean hotkeyActionCondition = hotkeyAction instanceof ForwardedHotKey;
							if (flag == 0) {
								if (!hotkeyActionCondition) {
									ForwardedHotKey forwarded = new ForwardedHotKey(this, hotkeyAction, popupMenu, null, null);
									HotkeyActionWrapper newAction = new HotkeyActionWrapper(null, forwarded, selAction.getDescriptor());
									item.setAction(newAction);
								}
								i++;
							}
						} else {
							i++;
						}
					}
				} else {
					i++;
				}
			}
			if (flag != 0) {
				break;
			}
		}
	}

	/**
	 * Returns the value it stores, so callers can use the assignment inline.
	 */
	static boolean setClosing(PopupButtonBar bar, boolean closing) {
		bar.closing = closing;
		return closing;
	}

	static List getButtons(PopupButtonBar bar) {
		return bar.buttons;
	}

	static JPopupMenu getPopupMenu(PopupButtonBar bar) {
		return bar.popupMenu;
	}

	static void disposeWindowOf(PopupButtonBar bar) {
		bar.disposeWindow();
	}

	static PopupSubmenu getOwner(PopupButtonBar bar) {
		return bar.owner;
	}

	static void showWindowOf(PopupButtonBar bar) {
		bar.showWindow();
	}

	static void scheduleRelayoutOf(PopupButtonBar bar) {
		bar.scheduleRelayout();
	}

	static JWindow getWindow(PopupButtonBar bar) {
		return bar.window;
	}

	static JWindow setWindow(PopupButtonBar bar, JWindow window) {
		bar.window = window;
		return window;
	}

	static MouseAdapter getMouseHandler(PopupButtonBar bar) {
		return bar.mouseHandler;
	}

	static Point getLocationOf(PopupButtonBar bar) {
		return bar.location;
	}
}

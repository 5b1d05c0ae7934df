package veldaren;

import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jmarketrules.MarketRule;
import jutils.Log;
import trader.common.ComponentListeners;

/**
 * A {@link JTextField} that can show suggestions
 */
public class SearchTextField extends JTextField implements InputField {

  private static final int DELAY_INITIAL = 200;
  public static final int DELAY_MAX = 500;
  /** Time after the last selectAll within which a click counts as quick */
  private static final int DOUBLE_CLICK_MS = 400;  // milliseconds
  
  /** The popup */
  private final ListPopup suggestions = new ListPopup(this);
  /** If {@code true}, we are in edit mode */
  private boolean editing = false;
  /** Time when the last selectAll was called */
  private transient long lastSelectAllTime = 0;
  /** The rules for adjusting component's text on mouse wheel rotation */
  private transient MarketRule rules;
    
  /** Mouse listener of the component */
  private final MouseListener elementsResolver = new SearchMouseHandler(this);
  /** Mouse motion listener of the component */
  private final MouseMotionListener motionAdapter = new SearchDragHandler(this);
  
  /** State flag that is read and set by the component's listeners */
  private boolean pending = false;
  
  /**
   * Hook for subclasses, does nothing by default
   */
  protected void onUpdate() {
  }
  
  /**
   * Returns the {@link ListPopup} attached to this component
   *
   * @return the {@link ListPopup} attached to this component
   */
  protected ListPopup getSuggestions() {
    return suggestions;
  }
  
  /**
   * Returns {@code true} if the popup is currently visible
   */
  public boolean isPopupVisible() {
    return suggestions.isDialogVisible();
  }
  
  /**
   * Returns rules for adjusting text on a mouse wheel rotation
   */
  public MarketRule getRules() {
    return rules;
  }
  
  /**
   * Sets the listener of the popup
   *
   * @param listener the listener
   */
  public void setPopupListener(PopupListener listener) {
    suggestions.setClickListener(listener);
  }
  
  /**
   * Sets rules for adjusting text on a mouse wheel rotation
   *
   * @param rules the rules
   */
  public void setRules(MarketRule rules) {
    this.rules = rules;
  }
  
  /**
   * Creates the field
   *
   * @param columns the number of columns passed to {@link JTextField}
   *    constructor
   */
  public SearchTextField(int columns) {
    super(columns);
    // init must follow super so the popup and listeners exist before any use.
    init();
  }
  
  /**
   * Creates the field
   */
  public SearchTextField() {
    init();
  }
  
  /**
   * {@inheritDoc}
   * 
   * Also sets the font for the popup
   */
  @Override
  public void setFont(Font f) {
    // JTextField's constructor sets the font before field initializers run, so suggestions can
    // still be null here.
    if (suggestions != null) {
      suggestions.setFont(f);
    }
    super.setFont(f);
  }
  
  /**
   * Enters or leaves Edit mode -- the mode when the items list is visible
   * for the user to choose from
   *
   * @param ed if {@code true}, activates the Edit mode, otherwise leaves it
   */
  public void setEditing(boolean ed) {
    editing = ed;
  }
  
  /** Offers the items of the array, as {@link #setItems(List, Object)} does. */
  public void setItems(String[] items, Object currentValue) {
    setItems(java.util.Arrays.asList(items), currentValue);
  }

  /**
   * Sets list of items to be shown
   *
   * @param items the items
   * @param currentValue the seleted value, must be one of the values or
   *    {@code null}
   */
  public void setItems(List items, Object currentValue) {
    // Order matters here. Edit mode first, then the popup items, then the text. A null items list
    // throws at contains.
    setEditing(true);
    suggestions.setItems(items, currentValue);
    setValue(currentValue);
    // A value outside the list, including null unless the list holds null, clears the saved index
    // to -1.
    if (!items.contains(currentValue)) {
      suggestions.setSavedIndex(-1);
    }
  }

  /**
    * Sets the value of this component.
    * @param val the value.
    */
   protected void setValue(Object val) {
     // A null value shows as empty text.
     this.setText( val == null ? "" : val.toString());
   }

  /**
   * Does the same action as the mouse pressed event
   *
   * @param e the mouse pressed event
   */
  public void forwardPressed(MouseEvent e) {
    elementsResolver.mousePressed(e);
  }
  
  /**
   * Does the same action as the mouse released event
   *
   * @param e the mouse released event
   */
  public void forwardReleased(MouseEvent e) {
    elementsResolver.mouseReleased(e);
  }
  
  /**
   * Calls the mouse motion event dragged
   *
   * @param e the mouse drag event
   */
  public void forwardDragged(MouseEvent e) {
    motionAdapter.mouseDragged(e);
  }
    
  /**
   * Initializes some parts of the component
   */
  private void init() {
    // Gives the popup the font the superclass set during construction, which the setFont override
    // skipped.
    suggestions.setFont(super.getFont());
    addMouseListener(elementsResolver);
    addMouseWheelListener(new WheelHandler(this));
    
    ComponentListeners.register(this, new FieldEventHandler(this));
    addKeyListener(new SearchKeyHandler(this));
    
    addMouseMotionListener(motionAdapter);
  }
    
  /**
   * {@inheritDoc}
   */
  public String getInputText() {
    // The input is the popup's selected value text, not the field's own text.
    return suggestions.getSelectedValueText();
  }
  
  /**
   * Shows this component's popup at the given point
   *
   * @param parentWindow the top-level window of the component
   * @param clickedPoint the point where the user clicked
   */
  protected void showPopup(Window parentWindow, Point clickedPoint) {
    // Without a top-level window no popup is shown.
    if (parentWindow == null) return;
    // The caller's Point is converted to screen coordinates in place, so it is changed after the
    // call.
    SwingUtilities.convertPointToScreen(clickedPoint, this);
    suggestions.show(parentWindow, clickedPoint, getFont());
  }
  
  /**
   * Cancels editing the suggestions
   */
  public void cancelSuggestions() {
    suggestions.onCanceled();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void selectAll() {
    // The time is stamped before selecting, for isQuickSecondClick.
    lastSelectAllTime = System.currentTimeMillis();
    super.selectAll();
  }
  
  /**
   * Tests if the last {@link #selectAll()} call was so recent that it's
   * not a good time to obscure user's view by displaying the popup.
   *
   * @return {@code true} if {@link #selectAll()} was called less than
   *    {@link #DOUBLE_CLICK_MS} milliseconds ago, otherwise {@code false}
   */
  private boolean isQuickSecondClick() {
    // For example, selectAll at 1000 ms and a check at 1300 ms gives dt 300, under 400, so true.
    // At 1450 ms it gives false.
    long dt = System.currentTimeMillis() - lastSelectAllTime;
    return dt < DOUBLE_CLICK_MS;
  }
  
  /**
   * Adjusts the edit field text when the wheel is rotated
   *
   * @param e the wheel event
   */
  private void handleWheel(MouseWheelEvent e) {
    // No rules or null text leaves the field untouched.
    if (rules == null) return;
    final String oldText = getText();
    if (oldText == null) return;
    String withoutSpaces = oldText.trim();
    // Blank text is stepped as if it were "0".
    if (withoutSpaces.length() == 0) {
      withoutSpaces = "0" ;
    }
    // A negative rotation, meaning up or away from the user, steps +1. Zero or positive steps -1.
    String newText = rules.step(withoutSpaces.trim(), 
        (e.getWheelRotation() < 0) ? 1 : -1);
    
    // The text is replaced only by a non-empty result that differs from the trimmed old text.
    if (Log.isNotEmpty(newText) && !newText.equals(withoutSpaces)) {
      setText(newText);
    }
  }

  /**
   * Static accessors give the package's listener classes access to private state.
   */
  static boolean isEditing(SearchTextField field) {
    return field.editing;
  }

  /**
   * Returns the value it sets, so it can be used inside a condition.
   */
  static boolean setPending(SearchTextField field, boolean value) {
    field.pending = value;
    return value;
  }

  static boolean isPending(SearchTextField field) {
    return field.pending;
  }

  static boolean isQuickSecondClick(SearchTextField field) {
    return field.isQuickSecondClick();
  }

  static ListPopup getSuggestions(SearchTextField field) {
    return field.suggestions;
  }

  static void handleWheel(SearchTextField field, MouseWheelEvent e) {
    field.handleWheel(e);
  }

  /**
   * Sets the handler told when a suggestion was chosen
   *
   * @param listener the handler
   */
  public void setListener(ClickHandler listener) {
    suggestions.setClickListener(listener);
  }
}

/*
 * Editable combo for picking a contract (quote element) from a source's list. Construction fills
 * the list from getVisibleElements and installs a renderer, UI and item listener. setQuote then
 * rebuilds the list, resolves contracts, selects the element for the given instrument, switches
 * the combo to VIEW or EDIT mode and may move keyboard focus on. Instruments that need tracking
 * get quoteListener and are kept in trackedQuotes so that destroy can detach them. Many branches
 * read the static toggleFlag; the comments below describe the paths taken when it is false.
 */
package veldaren.contract;

import feature.company.fundamentals.logic.QuoteElementsSource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.InstrumentListener;
import jclient.page.PageContext;

import jcolumn.ColumnSet;

import veldaren.BladeEditableComboMode;
import veldaren.BladeEditableComboUI;
import veldaren.ComboEditorPanel;
import veldaren.ComboPopupComponent;
import veldaren.plaf.AltWidthComponent;
import veldaren.plaf.BladeComboAction;
import veldaren.plaf.BladeTitlePane;

import jutils.Log;
import trader.configuration.data.QuoteElement;

import obtator.ji18n.LocaleSupport;
import obtator.belvalio.SettingsStore;
import obtator.jutils.thread.ThreadMonitor;
import jutils.Destroyable;

public class ContractEditor extends ComboPopupComponent implements Destroyable, AltWidthComponent {
	private static final int minWidth = 20;

    /**
     * Default display font. getDisplayFont uses the Dialog font instead for CJK locales.
     */
    private static final Font defaultFont = new Font("Verdana", Font.PLAIN, 11);
    private static final Font dialogFont = new Font("Dialog", Font.PLAIN, 10);
    /**
     * A 1x1 size for spacer labels, so they take almost no room but can still hold focus.
     */
    private static final Dimension zeroSize = new Dimension(1, 1);

    /**
     * Instruments that have quoteListener attached. destroy walks this set to detach it.
     */
    private final Set trackedQuotes = new HashSet();

    private final QuoteElementsSource elementSource;

    private final InstrumentListener quoteListener = new ContractQuoteListener(this);

    private ContractComboEditor editorUi;

    private QuoteElement selectedElement;

    /**
     * Task passed to ThreadMonitor.schedule when a cleared element starts the delay timer.
     */
    private final Runnable pendingTask = new PendingTask(this);

    private ThreadMonitor delayTimer;

    /**
     * ID.NULL when page context is off. Otherwise it is null until setEditorId sets it.
     */
    private ID editorId;

    // Shared switch that alters control flow in this package; flipped by ContractComboIcon.paintIcon.
    public static boolean toggleFlag;

    /**
     * The element stored through the static setSelectedElement. bindQuote changes the combo
     * selection, not this field.
     */
    public QuoteElement getSelectedElement()
    {
        return this.selectedElement;
    }

    public static int getRowHeight() {
        // Row height is two pixels less than the title pane's button size. Wrapper panels use it
        // for their minimum, preferred and maximum heights.
        return BladeTitlePane.buttonSize - 2;
    }

    public ID getEditorId()
    {
        return this.editorId;
    }

    public void setEditorId(ID _editorId) {
         // With toggleFlag false, the id can be set only once. Any non-null id, including ID.NULL
         // from construction, makes later calls return without a change.
         if (!(toggleFlag) && this.editorId != null)
             return;
        this.editorId = _editorId;
    }

    private static final ClientContext getSettings()
    {
        return ClientContext.getInstance();
    }

    public ContractEditor(QuoteElementsSource _elementSource)
    {
        this(_elementSource, true);
    }

    public ContractEditor(QuoteElementsSource _elementSource, boolean _addDefaultItems)
  {
    this(_elementSource, new DefaultColumns(), _addDefaultItems);
  }

  public ContractEditor(QuoteElementsSource _elementSource, ColumnSet columns) {
    this(_elementSource, columns, true);
  }

  public ContractEditor(QuoteElementsSource _elementSource, ColumnSet columns, boolean _addDefaultItems)
  {
    super(columns, _addDefaultItems);
    this.elementSource = _elementSource;
    this.editorId = (PageContext.isEnabled() ? null : ID.NULL);
    setRenderer(new QuoteCellRenderer(columns));

    // The list is filled before ItemChangeListener is attached, so that listener gets no events
    // from this first fill.
    initItems(getVisibleElements());
    initialize();

    addItemListener(new ItemChangeListener(this));
  }

  @Override
  protected ComboEditorPanel createEditor(Object columns)
  {
    // Kept so that setFont, setBackground and the editor-listener methods can reach the editor.
    this.editorUi = new ContractComboEditor(this, (ColumnSet)columns);
    return this.editorUi;
  }

  public static ComponentWrapperPanel wrapWithSize(Component c, int size, int altSize) {
    return new ComponentWrapperPanel(c, size, altSize);
  }

  public static ComponentWrapperPanel wrapScaled(Component c, int height) {
    // The alternate width is 1.4 times the height, truncated. For example, 100 gives 140.
    return wrapWithSize(c, height, (int)(height * 1.4D));
  }

  public static ComponentWrapperPanel wrapFixed(Component c) {
    return new FixedWidthWrapperPanel(c);
  }

  public static JComponent addSpacerLabels(JPanel panel) {
    // Puts one spacer at index 0, adds the other at the end, and returns the leading one.
    JLabel l = createSpacerLabel();JLabel r = createSpacerLabel();

    panel.add(l, 0);
    panel.add(r);
    return l;
  }

  public static JLabel createSpacerLabel() {
    JLabel spacer = new JLabel();
    spacer.setRequestFocusEnabled(true);
    spacer.setFocusable(true);
    spacer.setOpaque(false);
    spacer.setPreferredSize(zeroSize);
    spacer.setMaximumSize(zeroSize);
    return spacer;
  }

  @Override
  public void setFont(Font font)
  {
    super.setFont(font);
    ContractComboEditor ui = this.editorUi;
    // With toggleFlag false, this returns early while the editor is not yet built.
    if (!(toggleFlag) && ui == null) return;
    this.editorUi.updateFont(font);
  }

  public void setQuote(Instrument2 q)
  {
    bindQuote(q);
  }

  private void onElementChanged(QuoteElement element) {
    // Editors with ID.NULL never start or stop the timer. A null element starts or restarts the
    // delay timer, and any other element stops it.
    if (ID.isNull(this.editorId)) return;
    if (element == null) {
      startTimer();
      if (!(toggleFlag)) return;
    }
    stopTimer();
  }

  private void startTimer()
  {
    ThreadMonitor timer = this.delayTimer;

    // With toggleFlag false, the first call schedules a new timer and later calls restart the
    // existing one.
    if (!(toggleFlag)) {
      if (timer == null) {
        this.delayTimer = ThreadMonitor.schedule(100, this.pendingTask);
        return;
      }
    }
    this.delayTimer.restart();
  }

  private void stopTimer()
  {
    // Stopping with no timer does nothing. Clearing the field makes the next start schedule a
    // fresh timer.
    if (!(toggleFlag) && this.delayTimer == null) return;
    this.delayTimer.stop();
    this.delayTimer = null;
  }

  private void bindQuote(Instrument2 q)
  {
	  boolean result = toggleFlag;
    // First pass: with toggleFlag false, resolve the contract of each valid element that has one,
    // then rebuild the combo items from the same list.
    List elements = getVisibleElements();
    Iterator i = elements.iterator();
    while (true) {
      if (i.hasNext()) {
        QuoteElement element = (QuoteElement)i.next();
        if (result) break;
        if (element != null && element.getContract() != null && element.isValid()) {
          element.resolveContract();
        }
        continue;
      }
      replaceItems(elements);
      break;
    }

    QuoteElement element1 = null;

    ContractEditor ec = this;
    QuoteElement el = null;
    // A non-empty instrument becomes a QuoteElement. If the list lacks it and needsTracking is
    // true, the listener is attached, the instrument is remembered, the source gets the selected
    // item and instrument, and the list is rebuilt.
    if (isValidQuote(q)) {
      element1 = QuoteElement.fromContract(q);

      el = element1;

      if (!(result)) {
        if (!(ec.containsItem(el))) {
          boolean recycled = Instrument2.needsTracking(q);
          if (recycled) {
            q.addListener(this.quoteListener);
            this.trackedQuotes.add(q);
            this.elementSource.applyValue(this.getSelectedItem(), q);

            replaceItems(getVisibleElements());
          }
        }

        // The selection below runs between this beginUpdate and the endUpdate in the finally
        // block.
        this.beginUpdate();
      }
    }
    else {
      this.beginUpdate();
    }
    try
    {
      // An empty instrument leaves both el and element1 null, which clears the selection and the
      // editor's item.
      ec.setSelectedItem(el);
      this.editorUi.setItem(element1);
    } finally {
      this.endUpdate();
    }

    this.onElementChanged(element1);

    // With no element, the combo is set to EDIT mode so a contract can be typed, and the method
    // returns. Otherwise the combo changes to VIEW mode.
    if (!(result)) {
      if (element1 == null) {
        this.setMode(BladeEditableComboMode.EDIT);
        return;
      }
      this.changeMode(BladeEditableComboMode.VIEW);
    }
    // Focus moves on only when it now sits on this combo, its editor component, the focused text
    // editor, the alternate focus component or a root pane.
    Component oldFocusOwner = FocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

    if (!(result)) {
    	if (oldFocusOwner != this)
    		if (oldFocusOwner != this.editorUi.getEditorComponent())
    			if (!(this.editorUi.getTextEditor().isFocused()))
    				if (oldFocusOwner != this.editorUi.getAlternateFocusComponent())
    					if (!(oldFocusOwner instanceof JRootPane)) return;
    }
    this.onEcChangeCompleted();
  }

  protected void onEcChangeCompleted() {
    // Overridable hook. By default it moves focus to the next component.
    FocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
  }

  /**
   * Removing and refilling run inside one beginUpdate/endUpdate pair, and the finally block still
   * calls endUpdate if addItem throws.
   */
  private void replaceItems(List elements) {
    this.beginUpdate();
    try {
      removeAllItems();
      for (int i = 0; i < elements.size(); i++) {
        addItem(elements.get(i));
        if (toggleFlag) break;
      }
    } finally {
      this.endUpdate();
    }
  }

  public List getVisibleElements()
  {
	  boolean result = toggleFlag;
	  
    // Copies the source's elements from a toArray snapshot and keeps only those whose toString
    // passes Log.hasText.
    List result1 = new ArrayList();

    for (Object ell :  elementSource.getQuoteElements().getElements().toArray()) {
    	if (result) break;
    	if (Log.hasText(ell.toString())) {
    	      result1.add((QuoteElement)ell);
    	}
    }

    return result1;
  }

  protected boolean isValidQuote(Instrument2 q)
  {
    boolean is = Instrument2.isEmpty(q);
    // With toggleFlag false, a quote is valid exactly when Instrument2.isEmpty returns false.
    return toggleFlag ? is : !is;
  }

  @Override
  public void destroy()
  {    boolean result = toggleFlag;
    // With toggleFlag false, the listener is removed from every tracked instrument that is not
    // empty. The set itself is not cleared.
    for (Instrument2 q : (Set<Instrument2>) trackedQuotes)
    {
        if (!(result)) {
        if (!Instrument2.isEmpty(q)) {
            q.removeListener(this.quoteListener);
      }
        }
        else {
        q.removeListener(this.quoteListener);
        }
        if (result) break; 
    }
  }

  public static void resetFont(Component component)
  {
    applyFont(component, false);
  }

  public static void applyFont(Component component, boolean apply)
  {
    component.setFont(getDisplayFont(apply));
  }

  /**
   * With toggleFlag false, apply=true gives the client's base font. Otherwise the result is Dialog
   * 10 for CJK locales and Verdana 11 for all other locales.
   */
  public static Font getDisplayFont(boolean apply) {
    boolean useDialogFont = apply;
    if (!(toggleFlag)) {
      if (apply) {
        return getSettings().getBaseFont();
      }
      useDialogFont = LocaleSupport.isCjkLocale();
    }
    return useDialogFont ? dialogFont : defaultFont;
  }

  @Override
  public void setBackground(Color color)
  {
    super.setBackground(color);
    ContractComboEditor ui = this.editorUi;
    if (!(toggleFlag) && ui == null) return;
    // The background is passed on to the editor in the same way as the font.
    this.editorUi.updateBackground(color);
  }

  public static Color getContrastColor()
  {
    return BladeTitlePane.isLightTheme(SettingsStore.getColorScheme(SettingsStore.current())) ? Color.BLACK : Color.WHITE;
  }

  public void addEditorActionListener(ActionListener listener)
  {
    this.editorUi.getTextEditor().addEditorActionListener(listener);
  }

  public void removeEditorActionListener(ActionListener listener) {
    this.editorUi.getTextEditor().removeEditorActionListener(listener);
  }

  public static final void dispatchAction(ContractEditor editor, ActionEvent e)
  {
    // Copies the id, command, time and modifiers into a new event whose source is the editor, then
    // hands it to a new BladeComboAction.
    ActionEvent ev = new ActionEvent(editor, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());

    BladeComboAction l = new BladeComboAction();
    l.actionPerformed(ev);
  }

  /**
   * Package-level setter for selectedElement; it returns the element it stored.
   */
  static QuoteElement setSelectedElement(ContractEditor editor, QuoteElement element) {
    editor.selectedElement = element;
    return element;
  }

  static ClientContext getSharedSettings() {
    return getSettings();
  }


  /**
   * The window an editor serves. NULL marks an editor made while page context is off; its
   * element changes start no timer.
   */
  public enum ID {
    NULL, NEWS, OPTION_TRADER, MARKET_DEPTH, CHART, THUMB_CHART;

    public static boolean isNull(ID id) {
      return id == NULL;
    }
  }

  @Override
  protected BladeEditableComboUI createComboUI() {
    return new ContractEditorUI();
  }

  /** the text the list shows for an item: a quote element's description, nothing for none */
  public String toDisplayText(Object item) {
    return item == null ? "" : item.toString();
  }

  /** Puts the contract editor in as the combo's editor, so the contract can be typed. */
  public void installEditor() {
    setEditor(editorUi);
    setEditable(true);
  }

  /** Keeps at most limit entries in the list; a negative limit keeps them all. */
  public void setHistoryLimit(int limit) {
    // Removes items from the end. For example, 8 items with a limit of 5 drops indices 7, 6 and 5.
    while (limit >= 0 && getItemCount() > limit) {
      removeItemAt(getItemCount() - 1);
    }
  }
}

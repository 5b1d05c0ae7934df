/*
 * Table column for choosing an order row's account. It edits through an AccountComboBox wrapped in
 * a MiscCellEditor, or, when allocation is enabled, through an allocation editor and
 * AccountChooser that a scheduled AccountColumnInitializer installs through the static accessors
 * at the end. prepareEditor records the row and table and fills or resets the combo before each
 * edit. setValue then applies the chosen value: it either assigns allocations, applies routing and
 * post-on-top attributes, or stores a normalized account on the cell. getCellEditor and
 * prepareEditor both keep to the combo path until the initializer has set defaultEditor.
 */
package jcolumn;

import jalrotor.defaults.AccountSpec;

import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.PostOnTop;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import jclient.Cell;
import jclient.Row;
import jclient.ClientContext;

import jfa.ChameleonFAController;
import jfa.FAController;

import jfix.FixOrderState;

import ji18n.Language;

import belvalio.RoutingStrategy;

import jtable.basic.MiscCellEditor;

import feature.clearing.AccountComboBox;
import feature.clearing.AccountRegistry;

public class AccountColumn extends OrderColumn implements OrderEntryColumn
{
  transient private JComboBox comboBox;
  /**
   * Together with currentRow, this holds the table and row of the most recent prepareEditor call,
   * which the getters expose; both stay null until the first edit starts.
   */
  transient private jtable.basic.TableView table;
  transient private Row currentRow;
  transient private feature.oats.dialog.AccountChooser dialog;
  transient private TableCellEditor defaultEditor;
  transient private jtable.basic.EditorHelper editorHelper;
                  
  public jtable.basic.TableView getTable(){ return table; }
  public Row getCurrentRow(){ return currentRow; }
  public JComboBox getComboBox(){ return comboBox; }
  
  @Override
  public boolean isRequired()
  {
    // Whether the column is required follows the client's account settings rather than anything
    // stored in the column.
    return getClientContext().getAccountSettings().isAccountRequired();
  }

  AccountColumn()
  {
    // Package-level default that uses id 3055 in the allocation group.
    this (3055, ColumnGroups.ALLOCATION);
  }

  public AccountColumn( int id, ColumnCategory category )
  {
    super( id, category );
    setWidth(95);
    this.tooltip = Language.getString("Column_Tip_20");
    m_editable = true;
  }

  protected boolean isAllocationEnabled()
  {
    // Returns true only when the client is in clearing mode or multi-account mode and the
    // allocation editor is also enabled. For example, clearing off, multi-account on and editor
    // off gives false.
    boolean show = getClientContext().isClearingMode();
    if( !show )
    {
      show = getClientContext().isMultiAccountMode();
      if( !show )
        return false;
      else
        show = getClientContext().isAllocationEditorEnabled();
    }
    else
    {
      show = getClientContext().isAllocationEditorEnabled();
    }
    if( show )
      return true;
    else
    {
      return false; 
    }
  }

  @Override
  public void initColumn(ClientContext clientContext, Layout layout, int colId)
  {
    // Registers under getId(), so the colId argument is not used.
    super.initColumn(clientContext, layout, getId() );
    comboBox = new AccountComboBox(this, true);
    this.m_editor = new MiscCellEditor(comboBox, true);
    this.headerText = getContext().isAllocationMode()? Language.getString("Allocation"): Language.getString("Account");
    // The allocation editor is installed later by a scheduled AccountColumnInitializer, so dialog, editorHelper
    // and defaultEditor stay null until it runs.
    if (isAllocationEnabled())
    {
      jutils.Log.schedule(new AccountColumnInitializer(this));
    }
  }

  @Override
  public boolean isCellEditable(jtable.basic.TableView tableView, Object row)
  {
    // Editing needs all of these: account editing enabled in the context, a cell present, cell
    // state N, not submitted and not read-only. A missing cell gives false.
    Cell cell = ((Row)row).getCell();
    boolean editable = getClientContext().isAccountEditable();
    if (!editable)
      return false;
    if (cell == null)
      return false;
    if (cell.getState() != FixOrderState.N)
      return false;
    if (cell.isSubmitted())
      return false;
    return !cell.isReadOnly();
  }
  
  @Override
  public TableCellEditor getCellEditor(jtable.basic.TableView table, Object row)
  {
    TableCellEditor ret;
    // Until AccountColumnInitializer has installed defaultEditor, the combo editor from the superclass is used
    // even in allocation mode.
    if (defaultEditor != null && isAllocationEnabled())
    {
      // Binds the row to editorHelper before the shared default editor is returned; this path
      // relies on editorHelper having been installed along with defaultEditor.
      editorHelper.setRow( row );
      ret = defaultEditor;
    }
    else
    { 
      ret = super.getCellEditor(table, row);
    }
    return ret;
  }
  
  @Override
  public void prepareEditor(jtable.basic.TableView table, Object object, Component component, boolean isSelected)
  {
    Row row = (Row)object;
    Object order;
    currentRow = row;
    this.table = table;
    // Allocation editing needs both the installed editor and the chooser. In that case the chooser
    // only preselects the row's current value, and the combo is left untouched.
    boolean isAllocation = defaultEditor != null && dialog != null && isAllocationEnabled();
    if (isAllocation)
    {
      dialog.setSelectedItem(getValue(row));
      return;
    }
    else
    {
      // Outside clearing and multi-account mode, the combo populates itself from this column. In
      // either of those modes it is reset here and refilled from the row's source below.
      boolean isClearingActive = getClientContext().isClearingMode();
      if (!isClearingActive)
      {
        isClearingActive = getClientContext().isMultiAccountMode();
        if (!isClearingActive)
        {
          ((AccountComboBox) comboBox).populate(this);
          return;
        }
        else
        {  
          ((AccountComboBox) comboBox).reset();
          order = getValue(row);
        }
      }
      else
      {  
        ((AccountComboBox) comboBox).reset();
        order = getValue(row);
      }
    } 
    Object instrument = order;
    
    // Without a source the combo stays empty after the reset. Otherwise the account manager adds
    // accounts for the row's current value, honouring whether mixed account types are allowed, and
    // the source's account registry, if any, appends its own.
    if (row.getSource() != null)
    {
      boolean allowMixedAccountTypes = trader.common.dd.AccountRules.isMixedAccountAllowed(row.getSource());
      getClientContext().getAccountManager().fillAccounts(comboBox, instrument, allowMixedAccountTypes);
      AccountRegistry accountRegistry = row.getSource().getAccountRegistry();
      if (accountRegistry != null)
      {
        AccountRegistry registry = row.getSource().getAccountRegistry();
        registry.addAccounts(comboBox);
      }
    }
  }
  
  @Override
  public Object getValue(Row row)
  {
    Object isub = null;
    try
    {
      // Returns the account spec id when the spec is valid, otherwise the free account text. Any
      // exception, such as one from a missing cell or spec, yields null.
      AccountSpec accountSpec = row.getCell().getAccountSpec();
      if (accountSpec.isValid())
      {
        isub = accountSpec.getId();
      }  
      else
      {
        isub = row.getCell().getAccountText();
      }  
    }
    catch (Exception ex)
    {
      isub = null;
    }
    return isub;
  }
  
  
  public void setValue(jtable.basic.TableView table, Object object, Object value_object)
  {
    Row row = (Row) object;
    Cell cell = row.getCell();
    String account = valueToString(value_object);
    // With FA enabled, an entry that ChameleonFAController treats as an allocation change is
    // applied by the FA manager; any other entry clears the cell's allocation.
    boolean changed = getClientContext().isFaEnabled();
    if (changed)
    {
      if( ChameleonFAController.isAllocationChange(cell, account) )
      {
        getClientContext().getFaManager().applyAllocation(row, account);
      }
      else
        cell.getAllocation().reset();
    }
    // When the combo reports a change while isAllocationEnabled is false, routing, post-on-top and
    // an FA refresh are applied. The method then returns before the isValueChanged step, so the
    // account itself is not set on this path.
    changed = ((AccountComboBox) comboBox).isChanged();
    if (changed)
    {
      changed = isAllocationEnabled();
      if (!changed)
      {
        RoutingStrategy.apply(cell);
        PostOnTop.INSTANCE.apply(cell, cell.getAttributes());
        FAController.refresh(cell);
        return; 
      }
    } 
    changed = isValueChanged(value_object, row);
    
    if (changed)
    {
      changed = getClientContext().isClearingMode();
      if (changed)
      { 
        // In clearing mode a restricted account is rejected with an error message and nothing is
        // stored.
        changed = jutils.Log.isRestricted(account);
        if (changed)
        {
          showError(row, Language.getString("Page_Inf_17"));
          return;
        }
      } 
      // Allocation mode assigns the account to the cell key and drops the clearing attribute
      // before refreshing clearing and FA state. Otherwise the text, normalized by the symbol
      // helper when one exists, becomes the cell's account.
      changed = getClientContext().isAllocationMode();
      if (changed)
      {
        getClientContext().getAccountManager().assign(account, cell.getKey());
        cell.getAttributes().clear(ClearingAttrib.INSTANCE);
        feature.clearing.ClearingSupport.update(cell, false);
        FAController.refresh(cell);
      }
      else
      {
        jfix.SymbolHelper symbolHelper = getClientContext().getSymbolHelper();
        if (symbolHelper != null)
        {
          account = symbolHelper.normalize(account);
        }
        cell.setAccount(account);
      }
      PostOnTop.INSTANCE.apply(cell, cell.getAttributes());
    }
    // The chooser exists only after AccountColumnInitializer has run.
    if( dialog != null )
      dialog.refresh();
  }

  public void stopEditing()
  {
    // Ends editing through m_editor, which initColumn replaces with the combo editor.
    this.m_editor.stopCellEditing();
  }
  @Override
  public String getToolTip(jtable.basic.TableView table, Object value, MouseEvent e)
  {
    // The tooltip comes from the cell, so rows without a cell show none.
    Row row = (Row)value;
    Cell cell = row.getCell();
    String tt = null;
    if (cell != null)
    {
      tt = cell.getAccountToolTip();
    }
    return tt;
  }

  // accessors used by AccountColumnInitializer to install the allocation editor
  static feature.oats.dialog.AccountChooser setDialog(AccountColumn column, feature.oats.dialog.AccountChooser chooser)
  {
    column.dialog = chooser;
    return chooser;
  }

  static feature.oats.dialog.AccountChooser getDialog(AccountColumn column)
  {
    return column.dialog;
  }

  static jtable.basic.EditorHelper setEditorHelper(AccountColumn column, jtable.basic.EditorHelper helper)
  {
    column.editorHelper = helper;
    return helper;
  }

  static TableCellEditor setDefaultEditor(AccountColumn column, TableCellEditor editor)
  {
    column.defaultEditor = editor;
    return editor;
  }

  static jtable.basic.EditorHelper getEditorHelper(AccountColumn column)
  {
    return column.editorHelper;
  }
}

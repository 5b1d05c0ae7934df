package jcolumn;

import norrivio.attribs.SideReversal;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.slb.SLBOrderTypeEnum;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JComboBox;

import jclient.ShortSaleSlot;
import jclient.Cell;
import jclient.Row;
import jclient.ClientContext;

import jfa.FAController;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import veldaren.SideComboBox;
import veldaren.TsComboBox;
import veldaren.ShortSaleValidator;

import jutils.ColorPalette;

public class ActionColumn extends OrderColumn
{
  transient private TsComboBox comboBox;

  public JComboBox getComboBox(){ return comboBox; }

  @Override
  public boolean isRequired()
  {
    return true;
  }

  @Override
  public boolean isConfigurable() { return false; }

  @Override
  public boolean isBlank(jtable.jtsrow.TableRow row)
  {
    Cell cell = ((Row)row).getCell();
    if (cell == null)
      return false;
    else
    {
      char side = cell.getSide();
      if (side == '0')
        side = '\u0001';
      else
        side = '\u0000';

      return ((side & 0x0001) != 0);
    }
  }

  public ActionColumn()
  {
    super(3090, ColumnGroups.ACTIONS);
    setWidth( 55 );
    headerText = trader.common.tag.DefaultLocationTag.ACTION.getText();
    tooltip = Language.getString( "Column_Tip_22" );
    comboBox = new SideComboBox();
    m_editor = new MiscCellEditor(comboBox, false);
    m_editable = true;
  }

  @Override
  public void initColumn(ClientContext clientContext, Layout layout, int colId)
  {
    super.initColumn(clientContext, layout, 3090);
  }

  @Override
  public void  onClick( jtable.basic.TableView table, Object jtsRow, MouseEvent e )
  {

    Object row = jtsRow;
    if( !(row instanceof feature.blotter.BlotterRow) )
      return;

    feature.blotter.BlotterRow blotterRow = (feature.blotter.BlotterRow)row;
    blotterRow.select( blotterRow.getCell() );
  }

  @Override
  public boolean isCellEditable(jtable.basic.TableView tableView, Object value)
  {
    Row row = (Row)value;
    Cell cell = row.getCell();
    if (cell != null)
    {
      return SideHolder.INSTANCE.isEditable(cell);
    }

    return false;
  }

  @Override
  public void prepareEditor(jtable.basic.TableView tableView, Object value, Component component, boolean isSelected)
  {
    Row row = (Row)value;
    Cell cell = row.getCell();
    if (SideReversal.INSTANCE.isReverseSelected(cell))
    {
      fillReversalSides(comboBox, cell);
      comboBox.setSelectedItem(getValue(row));
      return;
    }
    boolean shortsellExemptAllowed = SideHolder.canSellShort(cell);
    boolean crossAllowed = SideHolder.canSellShortExempt(cell);
    boolean shortsellAllowed = SideHolder.canBuy(cell);
    fillSides(comboBox, cell.getContractType(), cell.getAttributes().getSlbOrderType(), cell.getAttributes().getExtendedDestination(),
              shortsellAllowed, shortsellExemptAllowed, crossAllowed, getValue(row));
  }

  private static final Comparator sortComparator = new SideComparator();

  private static String getRowText(Row row)
  {
    Cell cell = row.getCell();
    if (cell != null)
    {
      return cell.getSideText();
    }
    return null;
  }

  private void fillReversalSides( JComboBox combo, Cell cell )
  {
    String[] sides = SideReversal.INSTANCE.getSides(cell);
    combo.removeAllItems();
    for( int i = 0; i < sides.length; i++)
    {
      combo.addItem(sides[i]);
    }
  }

  public static void fillSides( JComboBox comboBox, jfix.Contract2 contract,
                              SLBOrderTypeEnum slb_order_type,
                              String extendedDestination,
                              boolean shortsellAllowed,
                              boolean shortsellExemptAllowed,
                              boolean crossAllowed,
                              Object sideText
  )
  {
    comboBox.removeAllItems();

    if( shortsellAllowed )
      comboBox.addItem( SideHolder.INSTANCE.getSideText(Character.valueOf('1'), contract, slb_order_type, extendedDestination) );
    comboBox.addItem( SideHolder.INSTANCE.getSideText(Character.valueOf('2'), contract, slb_order_type, extendedDestination) );

    if( shortsellExemptAllowed )
      comboBox.addItem( SideHolder.INSTANCE.getSideText(Character.valueOf('5'), contract, slb_order_type, extendedDestination) );

    if( crossAllowed )
      comboBox.addItem( SideHolder.INSTANCE.getSideText(Character.valueOf('6'), contract, slb_order_type, extendedDestination) );

    comboBox.setSelectedItem(sideText);
  }

  @Override
  public void customizeRenderer(Row row, boolean isSelected, Component component)
  {
    applyDefaultColors(component);
    if(row.getCell() != null)
    {
      applySideColors(component, SideHolder.INSTANCE.getSide(row.getCell()));
    }
  }

  public static void applySideColors(Component component, char action)
  {
    // '0' means no side set: keep the default colors
    if (action == '0')
      return;
    if (action == '1') {
        component.setForeground(Color.white);
        component.setBackground(ColorPalette.buyBackground);
        return;
    }
    component.setForeground(Color.white);
    component.setBackground(ColorPalette.sellBackground);
    return;
  }
  @Override
  public String getToolTip(jtable.basic.TableView tableView, Object value, MouseEvent event)
  {
    Row row = (Row)value;
    Cell cell = row.getCell();
    if (cell == null){ return null; }
    if (cell.getReversal() != null)
    {
      if (SideReversal.INSTANCE.isApplicable(cell))
      {
        if (SideReversal.isReversed(cell))
        {
          if (getClientContext().getSettings().getOrderSettings().isReverseTipEnabled())
          {
            return trader.common.tag.DefaultLocationTag.REVERSED.getText();
          }
        }
      }
    }

    return null;
  }  
  @Override
  public final Object getValue(Row row)
  {
    return getRowText(row);
  }
  public void setValue(jtable.basic.TableView tableView, Object object, Object value_object)
  {
    Row row = (Row)object;
    Cell cell = row.getCell();
    if(  isValueChanged( value_object, row ) )
    {
      boolean isReverseButtonSelected = SideReversal.INSTANCE.isReverseSelected(cell);
      if( !isReverseButtonSelected )
        applySide( cell, jfix.SideCodes.fromText( valueToString(value_object)), false );
      else if( SideReversal.canReverse( cell, jfix.SideCodes.fromText( valueToString(value_object) ) ))
      {
        SideReversal.reverse(cell, cell.getAttributes(), new SideReversalListener() );
      }
    }
    
    FAController.refresh(cell);
    

  }
  @Override
  public Comparator getComparator(jcolumn.sort.SortModel model)
  {
    return sortComparator;
  }

  public static void applySide( Cell cell, char side, boolean rollCross )
  {
    String       symbol = cell.getSymbol();
    String       exchange = cell.getExchange();

    ShortSaleOutcome shorten_orc = checkShortSale( side, symbol, exchange, cell, rollCross ? '2' : cell.getSide() );
    ShortSaleOutcome orc = shorten_orc;
    if( shorten_orc.getSide() == '0' ||
        shorten_orc.getSide() == cell.getSide() )
      ; //noop
    else
    {
      orc = shorten_orc;
      cell.setSide( shorten_orc.getSide() );
      if( cell.hasLinkedOrder() && cell.isLinked() ) 
        cell.getLinkedOrder().setSide( '0' );
    }

    if( orc.getSlot() != null)
      cell.setShortSaleSlot(orc.getSlot());

    if( cell.getSide() == '1')
    {
      if (cell.isSlbEligible())
      {
        if (getClientContext().getSlbManager().isSlbAvailable(cell))
          cell.getAttributes().setSlbType(jibtypes.SlbType.DEFAULT);
      }
    }

    cell.fireSideChanged();
  }

  public static ShortSaleOutcome checkShortSale( char last_side,
                                    String symbol,
                                    String exchange,
                                    veldaren.ShortSaleSource source,
                                    char intrinsicSide
  )
  {
    ShortSaleSlot short_sale_slot_update = null;
    char side = last_side;
    {
      boolean does_rolls_to_sell = jfix.SideCodes.isShortSale((char)side);
      if( does_rolls_to_sell )
      {
        char last_previous_side = intrinsicSide;

        if( last_previous_side != side )
        {
          boolean success = true;
          ShortSaleSlot slot = new ShortSaleSlot( symbol, exchange, side == '6' );

          success = ShortSaleValidator.validate(slot, source);
          if (success)
            short_sale_slot_update = slot;
          else
            side = last_previous_side;
        }

      }
    }
    return new ShortSaleOutcome( side, short_sale_slot_update );
  }

  static String rowTextOf(Row row)
  {
    return getRowText(row);
  }

}

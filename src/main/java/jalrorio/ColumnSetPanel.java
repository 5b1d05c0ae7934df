/*
 * Specialises ColumnSet so every cell is a ComboColumnCell and the table's columns follow a
 * Strategy's column layout instead of a fixed list. addColumnsTo walks the layout's column ids,
 * looks each one up in the panel's cells and adds the ones it finds to the table. collectOptions
 * walks the layout of a SpreadContext's strategy instead and hands cells that can vary to a
 * SpreadOptionCollector. The strategy field is shared by addColumnsTo and the static strategyOf
 * accessor, and setStrategy changes which columns a later addColumnsTo call adds.
 */
package jalrorio;

import java.util.Iterator;

import feature.spread.options.OptionCellState;
import feature.spread.options.SpreadOptionCollector;
import jalrorio.strategy.ComboListEntryPosition;
import jfix.Contract2;
import jsecdef.CellDescriptor;
import jsecdef.CellList;
import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.ColumnSet;
import jsecdef.SecDefTable;

public class ColumnSetPanel extends ColumnSet
{
   /**
    * Supplies the column layout; the no-argument constructor fills it with the default strategy.
    */
   private jalrorio.strategy.Strategy strategy;

   public jalrorio.strategy.Strategy getStrategy()
   {
      return strategy;
   }


   public void setStrategy(jalrorio.strategy.Strategy strategy)
   {
      this.strategy = strategy;
   }

   /**
    * Hook that lets a subclass keep a cell out of the table; here every cell found through the
    * layout is added.
    */
   protected boolean acceptsCell(CellDescriptor cell)
   {
      return true;
   }

   public ColumnSetPanel(jalrorio.strategy.Strategy strategy)
   {
      this.strategy = strategy;
   }


   public ColumnSetPanel()
   {
      // Falls back to the DEFAULT entry of Strategies, so strategy is set before any layout
      // lookup.
      this(jalrorio.strategy.Strategies.DEFAULT.getStrategy());
   }


   /**
    * Returned by getDefaultColumns; addColumnsTo orders the table columns by the strategy's
    * layout, not by this list.
    */
   private static final ColumnIdEnum DEFAULT_COLUMNS[]  = {
      ColumnIds.UNDERLYING, ColumnIds.SEC_TYPE,
      ColumnIds.EXPIRY, ColumnIds.STRIKE,
      ColumnIds.RIGHT,  ColumnIds.EXCHANGE,
      ColumnIds.CURRENCY, ColumnIds.MULTIPLIER,
      ColumnIds.TRADING_CLASS, ColumnIds.LOCAL_SYMBOL,
      ColumnIds.PRIMARY_EXCHANGE, ColumnIds.CONTRACT_MONTH,
      ColumnIds.DESCRIPTION,  ColumnIds.CONID
   };

   @Override
   protected ColumnIdEnum[] getDefaultColumns()
   {
      // Returns the shared static array itself, so writing into the result changes it for every
      // panel.
      return DEFAULT_COLUMNS;
   }


   /**
    * Creates the combo cell for the given column.
    */

   @Override
   protected CellDescriptor createCell(ColumnIdEnum columnId, Contract2 contract, boolean b)
   {
      // Passes this panel to each cell, so every cell created here is a ComboColumnCell tied to
      // its panel; getPrimaryColumn and collectOptions cast on that basis.
      return new ComboColumnCell(columnId, contract, b, this);
   }


   @Override
   protected void addColumnsTo(SecDefTable table)
   {
      // With ComboCheckMode.MODE at 0 the loop visits the layout ids in order, so columns appear
      // in layout order. It skips an id that has no matching cell and any cell that acceptsCell
      // rejects. For example, a layout of UNDERLYING, STRIKE and CONID on a panel that has no
      // STRIKE cell adds two columns.
      for (int i = 0; ComboCheckMode.MODE != 0 || i < strategy.getColumnLayout().getColumnIds().length; i++)
      {
         CellDescriptor cellDescriptor = cells.find(strategy.getColumnLayout().getColumnIds()[i]);
         if (null != cellDescriptor)
         {
            if(acceptsCell(cellDescriptor))
            {
               cellDescriptor.addTo(table);
            }
         }
      }
      // The UI is refreshed once, after all columns have been added.
      table.updateUI();
   }


   public ComboColumnCell getPrimaryColumn()
   {
      // Yields null when the panel has no UNDERLYING cell; the cast relies on the cells being
      // built by createCell.
      return (ComboColumnCell) getCells().find(ColumnIds.UNDERLYING);
   }


   public ColumnEditor createEditor(boolean readonly, Contract2 contract2)
   {
      // Shorthand with no preset texts and the DEFAULT list entry position.
      return createEditorWith(readonly, contract2, null, null, ComboListEntryPosition.DEFAULT);
   }


   public ColumnEditor createEditorWith(boolean readonly, Contract2 contract2, String text, String text1, ComboListEntryPosition comboListEntryPosition)
   {
      return new ColumnEditorImpl(this, contract2, readonly, text, text1, comboListEntryPosition);
   }


   private static String readCellText(ColumnSetPanel columnSetPanel, ColumnIdEnum id)
   {
      CellDescriptor cell = columnSetPanel.getCells().find(id);
      // With MODE at 0, a missing cell yields null instead of a text.
      return (ComboCheckMode.MODE == 0 && cell == null ? null : cell.getText());
   }


   public void collectOptions(SpreadOptionCollector spreadOptionCollector, SpreadContext spreadContext)
   {
      // Scratch set that gathers only the cells that become spread options; it is also passed to
      // each OptionCellState.
      final ColumnSet options = new ColumnSet();
      // Uses the layout of the spread context's strategy, which can differ from this panel's own
      // strategy field.
      for (int i = 0; ComboCheckMode.MODE != 0 || i < spreadContext.getStrategy().getColumnLayout().getColumnIds().length; i++)
      {
         CellList columnCells = getCells();
         if (ComboCheckMode.MODE != 0)
         {
            break;
         }
         CellDescriptor cell = columnCells.find(spreadContext.getStrategy().getColumnLayout().getColumnIds()[i]);
         if (null == cell)
         {
            continue;
         }

         // Underlying and currency columns never become spread options.
         if (cell.getColumnId() == ColumnIds.UNDERLYING
               || cell.getColumnId() == ColumnIds.CURRENCY)
         {
            continue;
         }

         // a column with exactly one selected entry is not collected
         int n = cell.getList().getSelectedIndices().length;
         if (n == 1)
         {
            continue;
         }

         // Cells with zero or two or more selected entries are kept only when hasValue is true;
         // for example, a strike column with two strikes selected and a value is collected.
         if (cell.hasValue())
         {
            options.getCells().add(cell);
         }
      }

      CellList optionCells = options.getCells();
      for (Iterator iterator = optionCells.iterator(); ComboCheckMode.MODE != 0 || iterator.hasNext();)
      {
         // The cast holds because every cell added above came from this panel's own cells.
         final ComboColumnCell realCellDescriptor = (ComboColumnCell) iterator.next();
         OptionCellState optionState = new OptionCellState(options, realCellDescriptor, spreadContext);

         spreadOptionCollector.add(optionState);
         if (ComboCheckMode.MODE != 0)
         {
            break;
         }
      }
   }

   /**
    * Gives other classes in jalrorio access to the private readCellText method and, below, the
    * private strategy field.
    */
   static String cellTextOf(ColumnSetPanel columnSetPanel, ColumnIdEnum id)
   {
      return readCellText(columnSetPanel, id);
   }

   static jalrorio.strategy.Strategy strategyOf(ColumnSetPanel columnSetPanel)
   {
      return columnSetPanel.strategy;
   }
}

/*
 * Drives a shown page's column header menus and items with dispatched mouse events and item
 * clicks, then checks the table's columns and rows. Each test builds its own frame through
 * shownPage and disposes it in its finally block, except the sort test, which builds a full main
 * window from the shared ClientContext. Menu items and dialogs are located by searching every
 * window for a showing component of a given type. Modal dialogs are opened with invokeLater and
 * then polled for, since invokeAndWait would not return while they show.
 */
package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

import jclient.CustomTable;
import jclient.TablePage;

import jcolumn.ColumnRegistry;
import jcolumn.Layout;

import jtable.basic.TableColumnList;

/**
 * A right click on a page's column header opens its column menu, whose Hide item takes the column
 * off the page, and whose Configure item opens the layout dialog, where a column removed is gone
 * from the page after OK.
 */
class ColumnHeaderPopupMenuTest {

    @Test
    void hideItemOfTheHeaderMenuTakesTheClickedColumnOffThePage() throws Exception {
        JFrame frame = new JFrame();
        CustomTable table = shownPage(frame);
        try {
            int before = table.getColumnCount();
            // View column 1 is the second column. Its header text is kept so the checks after the
            // click can look for it, and String.valueOf turns a header object of any type into
            // that text.
            String header = String.valueOf(table.getColumnModel().getColumn(1).getHeaderValue());
            // The popup opens from these dispatched events alone. find only returns showing
            // components, so this relies on the menu showing once the events have been handled.
            rightClickHeader(table, 1);

            ColumnHidingItem hide = find(ColumnHidingItem.class);
            assertNotNull(hide, "the header menu shows");
            // The Hide item's text names the clicked column.
            assertTrue(hide.isVisible() && hide.getText().contains(header), hide.getText());
            // its Column Details tells the column by its header, with the width the page gives it and its place
            String[] lines = find(ColumnDetailsItem.class).details().split("\n");
            assertEquals(header, lines[0]);
            // The third details line is the preferred width of the layout's column at index 1.
            // That column matches view column 1 because no column has been moved. The second
            // details line is not checked.
            assertEquals("Width: " + ((jcolumn.Column) ((TablePage) table.getModel()).getLayout().getColumns().get(1)).getPreferredWidth(), lines[2]);
            // Position counts from one, so view column 1 is reported as Position 2.
            assertEquals("Position: 2", lines[3]);
            SwingUtilities.invokeAndWait(hide::doClick);

            // Exactly one column is gone; the loop below checks that it is the clicked one.
            assertEquals(before - 1, table.getColumnCount());
            for (int i = 0; i < table.getColumnCount(); i++) {
                assertFalse(header.equals(table.getColumnModel().getColumn(i).getHeaderValue()), header + " still shows");
            }
            // Hiding a column turns the page's layout into a custom one.
            assertTrue(((TablePage) table.getModel()).getLayout().isCustom());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }


    @Test
    void configureItemOpensTheLayoutDialogWhoseOkTakesTheRemovedColumnOffThePage() throws Exception {
        JFrame frame = new JFrame();
        CustomTable table = shownPage(frame);
        try {
            int before = table.getColumnCount();
            String header = String.valueOf(table.getColumnModel().getColumn(1).getHeaderValue());
            rightClickHeader(table, 1);
            ColumnSettingItem configure = find(ColumnSettingItem.class);
            assertNotNull(configure, "the header menu offers to configure the column");
            // the layout dialog is modal: it is opened later, and worked while it shows
            SwingUtilities.invokeLater(configure::doClick);
            // await polls every 50 ms for up to 5 s. This works because the modal dialog keeps
            // events flowing while the event thread is still inside doClick.
            jcolumn.LayoutDialog dialog = await(jcolumn.LayoutDialog.class);
            assertNotNull(dialog, "the layout dialog shows");
            // The list of shown columns is reached by fixed position: the third child of the
            // content pane's first container is its scroll pane. Any change to the dialog's
            // component layout breaks these casts.
            javax.swing.JList shown = (javax.swing.JList) ((JScrollPane) ((Container) dialog.getContentPane().getComponent(0)).getComponent(2)).getViewport().getView();
            SwingUtilities.invokeAndWait(() -> shown.setSelectedIndex(1));
            // Index 1 of the dialog's list is the clicked column, so the dialog lists columns in
            // page order, at least up to there.
            assertEquals(header, String.valueOf(shown.getSelectedValue()));
            // Buttons are matched by their component name, not their label.
            click(dialog, "Remove");
            // OK closes the modal dialog. Once the queued click returns, the page's columns are
            // read.
            click(dialog, "OK");

            assertEquals(before - 1, table.getColumnCount());
            for (int i = 0; i < table.getColumnCount(); i++) {
                assertFalse(header.equals(table.getColumnModel().getColumn(i).getHeaderValue()), header + " still shows");
            }
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    /** Insert Column lists the columns a page may take, none of the yield optimizer's own (Rank, Yield); the one chosen shows in front of the clicked column. */
    @Test
    void insertColumnOffersNoneOfTheOptimizersOwnColumnsAndShowsTheChosenOneBeforeTheClickedColumn() throws Exception {
        JFrame frame = new JFrame();
        CustomTable table = shownPage(frame);
        try {
            rightClickHeader(table, 1);
            // ColumnsMenu is the header menu's Insert Column submenu; its items are the columns
            // that can be inserted.
            ColumnsMenu insert = find(ColumnsMenu.class);
            assertNotNull(insert, "the header menu offers Insert Column");
            java.util.List<String> items = new java.util.ArrayList<String>();
            javax.swing.JMenuItem destination = null;
            for (int i = 0; i < insert.getItemCount(); i++) {
                items.add(insert.getItem(i).getText());
                // Keeps the last item whose text is Destination. If there is none, destination
                // stays null and the click below fails with a NullPointerException.
                destination = "Destination".equals(insert.getItem(i).getText()) ? insert.getItem(i) : destination;
            }
            assertFalse(items.contains("Rank") || items.contains("Yield"), items.toString());
            String clicked = String.valueOf(table.getColumnModel().getColumn(1).getHeaderValue());
            SwingUtilities.invokeAndWait(destination::doClick);
            // The inserted column takes the clicked column's view index, 1, and pushes the clicked
            // column to 2.
            assertEquals("Destination", table.getColumnModel().getColumn(1).getHeaderValue());
            assertEquals(clicked, table.getColumnModel().getColumn(2).getHeaderValue());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    /** On an order column, Insert Column offers the catalogue's order columns alone, such as Destination, and none of the ticker columns, such as High. */
    @Test
    void insertColumnOnAnOrderColumnOffersOrderColumnsAlone() throws Exception {
        JFrame frame = new JFrame();
        CustomTable table = shownPage(frame);
        try {
            int at = 0;
            // Walks view columns left to right until the page's column at that model index is an
            // OrderColumn. If no column matches, the walk passes the last column and the column
            // model throws.
            while (!(table.getPageColumn(table.convertColumnIndexToModel(at)) instanceof jcolumn.OrderColumn)) {
                at++;
            }
            rightClickHeader(table, at);
            ColumnsMenu insert = find(ColumnsMenu.class);
            java.util.List<String> items = new java.util.ArrayList<String>();
            for (int i = 0; i < insert.getItemCount(); i++) {
                items.add(insert.getItem(i).getText());
            }
            // Destination counts as an order column and High as a ticker column, so the submenu is
            // filtered by the kind of the clicked column.
            assertTrue(items.contains("Destination") && !items.contains("High"), items.toString());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    /** Sort Ascending and Sort Descending order the page's rows so; with click sorting on, a click on the header sorts them. */
    @Test
    void sortItemsAndAHeaderClickSortTheRowsTheWayTheySay() throws Exception {
        // Unlike the other tests, this one uses a full main window built on the event thread from
        // the shared context, and its current page.
        jclient.ClientContext context = jclient.ClientContext.getInstance();
        jclient.MainWindow[] main = new jclient.MainWindow[1];
        SwingUtilities.invokeAndWait(() -> {
            main[0] = new jclient.MainWindow(context, context.getFrameManager().findFreeSlot());
            main[0].initialize();
            main[0].setVisible(true);
        });
        try {
            TablePage page = main[0].getCurrentPage();
            jcolumn.Column[] symbol = new jcolumn.Column[1];
            SwingUtilities.invokeAndWait(() -> {
                // The three symbols are inserted out of order, so each sort below produces a
                // visible change.
                for (String name : new String[] { "MSFT", "AAPL", "IBM" }) {
                    page.insertRow(-1, new jclient.Row(new jclient.Contract(0, name, "SMART", "USD", "STK", null)));
                }
                for (Object column : page.getLayout().getColumns()) {
                    // Picks the layout column headed Symbol; if several match, the last one wins.
                    symbol[0] = "Symbol".equals(((jcolumn.Column) column).getHeaderText()) ? (jcolumn.Column) column : symbol[0];
                }
            });
            // The item is built outside any menu and is aimed at the Symbol column with update.
            // Its click sorts ascending.
            ClickSortItem ascending = new ClickSortItem();
            ascending.update(symbol[0]);
            SwingUtilities.invokeAndWait(ascending::doClick);
            assertEquals("[AAPL, IBM, MSFT]", symbols(page));
            // ColumnSortItem is held as a ClickSortItem; its click sorts the same column
            // descending.
            ClickSortItem descending = new ColumnSortItem();
            descending.update(symbol[0]);
            SwingUtilities.invokeAndWait(descending::doClick);
            assertEquals("[MSFT, IBM, AAPL]", symbols(page));

            // Click sorting is a shared setting, so the finally block turns it off again.
            context.getSettings().getDisplaySettings().setColumnClickSorting(true);
            // The page gets a fresh SortComparator before the header click, and the click is
            // expected to yield ascending order.
            page.setRootNode(new jcolumn.sort.SortComparator());
            JTableHeader header = page.getTable().getTableHeader();
            SwingUtilities.invokeAndWait(() -> {
                int at = -1;
                for (int i = 0; i < header.getColumnModel().getColumnCount(); i++) {
                    at = "Symbol".equals(String.valueOf(header.getColumnModel().getColumn(i).getHeaderValue())) ? i : at;
                }
                Rectangle cell = header.getHeaderRect(at);
                // Only a single left-button MOUSE_CLICKED is sent, with no press or release. It
                // lands at the middle of the Symbol cell, 5 px down.
                header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                        0, cell.x + cell.width / 2, cell.y + 5, 1, false, MouseEvent.BUTTON1));
            });
            assertEquals("[AAPL, IBM, MSFT]", symbols(page));
        } finally {
            context.getSettings().getDisplaySettings().setColumnClickSorting(false);
            SwingUtilities.invokeAndWait(() -> {
                context.getFrameManager().unregister(main[0]);
                main[0].dispose();
            });
        }
    }

    /** Filter Rows by Column on Symbol keeps the rows whose cell shows the text asked for: "NV" keeps NVDA's row, which shows, till its cell shows other text. */
    @Test
    void filterRowsByColumnKeepsTheRowsWhoseCellShowsTheText() throws Exception {
        JFrame frame = new JFrame();
        CustomTable table = shownPage(frame);
        try {
            TablePage page = (TablePage) table.getModel();
            jcolumn.Column[] symbol = new jcolumn.Column[1];
            SwingUtilities.invokeAndWait(() -> {
                for (String name : new String[] { "IBM", "NVDA", "MSFT" }) {
                    page.insertRow(-1, new jclient.Row(new jclient.Contract(0, name, "SMART", "USD", "STK", null)));
                }
                page.fireTableDataChanged();
                for (Object column : page.getLayout().getColumns()) {
                    symbol[0] = "Symbol".equals(((jcolumn.Column) column).getHeaderText()) ? (jcolumn.Column) column : symbol[0];
                }
            });
            // The item is built directly and given the table and the Symbol column, without
            // opening a menu.
            ColumnFilterItem filter = new ColumnFilterItem();
            filter.update(table, symbol[0]);
            // The item's question is a modal option pane, so the click is queued rather than
            // waited on.
            SwingUtilities.invokeLater(filter::doClick);
            // the item's own question, which asks for the column's text (a message an earlier test's session shows late may show too)
            javax.swing.JOptionPane[] ask = new javax.swing.JOptionPane[1];
            // One 20 s deadline covers both waits below: the question appearing, then the rows
            // shrinking.
            long deadline = System.currentTimeMillis() + 20000;
            while (ask[0] == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                for (Window window : Window.getWindows()) {
                    for (javax.swing.JOptionPane pane : all(window, javax.swing.JOptionPane.class)) {
                        // Only a showing pane whose message is exactly "Symbol" is taken, which
                        // skips other panes such as a late message.
                        ask[0] = pane.isShowing() && "Symbol".equals(pane.getMessage()) ? pane : ask[0];
                    }
                }
            }
            assertNotNull(ask[0], "the filter's question shows");
            SwingUtilities.invokeAndWait(() -> {
                ask[0].setInputValue("NV");
                // Setting the input and then the value OK ends the pane's modal wait, as if the
                // text had been typed and OK pressed.
                ask[0].setValue(javax.swing.JOptionPane.OK_OPTION);
            });
            // the item filters once its question has closed
            while (table.getRowCount() != 1 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            assertEquals(1, table.getRowCount());
            int at = 0;
            while (!"Symbol".equals(table.getColumnModel().getColumn(at).getHeaderValue())) {
                at++;
            }
            // The cell is read through prepareRenderer, so the check compares the text the cell
            // shows.
            assertEquals("NVDA", ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, at), 0, at)).getText());
            // the row selected is NVDA's, which the page's commands act on
            SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
            assertEquals("NVDA", page.getRow(table.getSelectedRow()).getSymbol());
            // the page's saved row selected again is NVDA's, the one row the filter shows
            SwingUtilities.invokeAndWait(() -> {
                table.clearSelection();
                table.selectSavedRow();
            });
            assertEquals("NVDA", page.getRow(table.getSelectedRow()).getSymbol());
            // the filter follows the cells' later text: NVDA's row cleared (Clear Row) no longer shows it
            SwingUtilities.invokeAndWait(() -> page.clearRow(table.getSelectedRow()));
            assertEquals(0, table.getRowCount());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    /** A page of the default columns, shown in the frame; its table. */
    private static CustomTable shownPage(JFrame frame) throws Exception {
        Layout layout = ColumnRegistry.defaultColumns.createLayout();
        TableColumnList columns = new TableColumnList();
        for (Object column : layout.getColumns()) {
            columns.add(column);
        }
        TablePage page = new TablePage(columns);
        // The layout given to the page is the same one whose columns built it; the tests read it
        // back through getLayout.
        page.setLayout(layout);
        CustomTable table = new CustomTable(page);
        // The frame is shown so the header is on screen, which the popup menu and find's isShowing
        // check both need.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(new JScrollPane(table));
            frame.setSize(900, 300);
            frame.setVisible(true);
        });
        return table;
    }

    /** Presses and releases the right button on the header of the table's column. */
    private static void rightClickHeader(CustomTable table, int column) throws Exception {
        JTableHeader tableHeader = table.getTableHeader();
        // The header cell's bounds are read before the events, from the already laid-out header.
        Rectangle cell = tableHeader.getHeaderRect(column);
        SwingUtilities.invokeAndWait(() -> {
            // The press carries BUTTON3_DOWN_MASK and is marked as the popup trigger, while the
            // release is not. A handler that checks isPopupTrigger therefore opens the menu on the
            // press. Both events land 5 px in from the cell's top-left corner.
            tableHeader.dispatchEvent(new MouseEvent(tableHeader, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
            tableHeader.dispatchEvent(new MouseEvent(tableHeader, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
                    0, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON3));
        });
    }

    private static String symbols(TablePage page) {
        java.util.List<String> symbols = new java.util.ArrayList<String>();
        for (int i = 0; i < page.getRowCount(); i++) {
            // Rows with a null or empty symbol are left out, so only the inserted stock rows
            // decide the order that is compared.
            if (page.getRow(i).getSymbol() != null && !page.getRow(i).getSymbol().isEmpty()) {
                symbols.add(page.getRow(i).getSymbol());
            }
        }
        return symbols.toString();
    }

    private static void click(Container dialog, String name) throws Exception {
        // Buttons are searched depth first, and the first one whose name matches is clicked on the
        // event thread.
        for (javax.swing.JButton button : all(dialog, javax.swing.JButton.class)) {
            if (name.equals(button.getName())) {
                SwingUtilities.invokeAndWait(button::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + name);
    }

    private static <T> java.util.List<T> all(Component component, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<T>();
        // Unlike find, this also matches hidden components and collects all matches, the given
        // component itself included.
        if (type.isInstance(component)) {
            found.add(type.cast(component));
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    /** The component of the type once it shows (a modal dialog opened later), or null after 5 s. */
    private static <T> T await(Class<T> type) throws InterruptedException {
        T found = null;
        // Up to 100 tries of 50 ms each, about 5 s in all.
        for (int i = 0; i < 100 && found == null; i++) {
            Thread.sleep(50);
            found = find(type);
        }
        return found;
    }

    private static <T> T find(Class<T> type) {
        // Window.getWindows also returns earlier tests' disposed frames, but their components fail
        // the isShowing check in find.
        for (Window window : Window.getWindows()) {
            T found = find(window, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T find(Component component, Class<T> type) {
        // Only showing components match, so a popup or dialog left over from an earlier click and
        // now hidden is skipped.
        if (type.isInstance(component) && component.isShowing()) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Renders one table cell as a panel that holds a vertical stack of sub-rows, with an optional icon
 * column to their left. Each getTableCellRendererComponent call first resets colours, font and
 * contents in applyTableState. It then hands this panel to the table's RowSource model through
 * fillRenderer, and the add methods and renderCell append rows to stackPanel. renderCell draws
 * another column's value with that column's own renderer and keeps a copy of the resulting label,
 * so each stacked row holds its own JLabel. The same instance is returned for every cell, and its
 * repaint calls do nothing.
 */
package veldaren.table.sparse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.plaf.LabelUI;
import javax.swing.table.TableCellRenderer;

import feature.search.recorder.Recordable;

import jclient.ClientContext;

import jcolumn.Column;
import jcolumn.PriceTextRenderer;
import jcolumn.quotedetails.LastGroupColumn;

import jtable.basic.RowSource;
import jtable.basic.TableView;

import jutils.Log;

import trader.common.ListenerUtils;
import trader.common.SeparatorBar;

import obtator.jutils.AppState;

/**
 * Complex cell renderer - basically a JPanel with more than one cell
 * and labels stacked.
 * JLabels coming from column renderers are copied together with
 * their style.
 */
public class AggregateCellRenderer extends JPanel implements TableCellRenderer, Recordable {

	/**
	 * Name given to the icon panel's layout; NamedBoxLayout puts it into its error log message.
	 */
	static private final String ICON_PANEL_NAME = "IconPanel";
	static private final String AGGREGATE_RENDERER_NAME = "Table.aggregateRenderer";
	/**
	 * Width in pixels of the strut left of the icon column; a 2-pixel strut follows the icon
	 * column.
	 */
	static public final int STRUT_WIDTH = 12;

	/**
	 * Returns a fixed-size list over a copy of stackPanel's children at the time of the call, so
	 * rows added later do not appear in it.
	 */
	public List getStackComponents() {
		return Arrays.asList(stackPanel.getComponents());
	}

	static private final ClientContext getSettings() {
		return ClientContext.getInstance();
	}

    /**
     * Children run left to right: wide strut, icon panel, narrow strut, then the stack. The icon
     * column starts hidden, and only addIcon shows it again.
     */
    public AggregateCellRenderer() {
        super();
        setLayout(new NamedBoxLayout(this, "Renderer", this, BoxLayout.LINE_AXIS));
        iconPanel = new JPanel();
        iconPanel.setLayout(new NamedBoxLayout(this, ICON_PANEL_NAME, iconPanel, BoxLayout.PAGE_AXIS));

        iconPanel.add(iconLabel);
        add(wideStrut);
        add(iconPanel);
        add(narrowStrut);
        ListenerUtils.bindVisibility(iconPanel, wideStrut);
        ListenerUtils.bindVisibility(iconPanel, narrowStrut);
        iconPanel.setVisible(false);
        // stackPanel sits at NORTH of a BorderLayout wrapper, so it keeps its preferred height at
        // the top of the cell and spans the width instead of being stretched downward.
        JPanel stack = new JPanel(new BorderLayout());
        stackPanel = new JPanel();
        stackPanel.setLayout(new NamedBoxLayout(this, "StackPanel", stackPanel, BoxLayout.PAGE_AXIS));
        stack.add(stackPanel, BorderLayout.NORTH);
        add(stack);
        // All inner parts are non-opaque, so only this panel's own background, set per cell in
        // applyTableState, gets painted.
        stack.setOpaque(false);
        stackPanel.setOpaque(false);
        iconLabel.setOpaque(false);
        iconPanel.setOpaque(false);
        wideStrut.setOpaque(false);
        narrowStrut.setOpaque(false);
        
        if (SparseTable.bypass) {
        	++AppState.counter;
        }
        setOpaque(true);
        setName(AGGREGATE_RENDERER_NAME); // marker
    }

    public void addTitle(String title) {
        addLabeledRow(title, 0);
    }

    /**
     * Adds a right-aligned label and then a separator bar of the given thickness. It may also
     * insert a top spacer so the stack is at least as tall as one line of text. Outside bypass,
     * nothing more is added when the lines-only option is on.
     */
    public void addLabeledRow(String label, int thickness) {
        JLabel html = new JLabel(label);
        html.setFont(ListenerUtils.deriveFont(getFont()));
        html.setOpaque(false);
        JPanel right = ListenerUtils.wrap(html, BorderLayout.EAST);
        right.setOpaque(false);
        stackPanel.add(right);
        SeparatorBar bar = new SeparatorBar(Color.GRAY, thickness);
        bar.setOpaque(false);
        stackPanel.add(bar);
        boolean linesOnly = getSettings().getOptions().isLinesOnly();
        int fillSize = 0;
        if (!SparseTable.bypass) {
            if (linesOnly)
            	return;
            // This is the height of the whole stack so far, not of one row. Example: a 12-pixel
            // stack and a 16-pixel measured line give fillSize 4 and a 4-pixel strut; once the
            // stack is 16 pixels or taller, no strut is added.
            int oneLine = stackPanel.getPreferredSize().height; 
            if (oneLine <= 0)
            	return;
            measureLabel.setFont(getFont());
            LastGroupColumn.configureLabel(measureLabel);
            measureLabel.setText("0");
            int textHeight = measureLabel.getPreferredSize().height;
            fillSize = textHeight - oneLine;
            if (fillSize <= 0)
            	return;
        }
        // With bypass set, fillSize is still 0 here, so a zero-height strut is inserted. Index 0
        // puts the spacer above all earlier rows.
        JComponent vstrut = (JComponent)Box.createVerticalStrut(fillSize);
        vstrut.setOpaque(false);
        stackPanel.add(vstrut, 0);
    }

    public void addComponent(Component c) {
        stackPanel.add(c);
    }

    /**
     * The BorderLayout CENTER slot stretches the component to the full width of the stack.
     */
    public void addCentered(Component c) {
        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setOpaque(false);
        centerPanel.add(c, BorderLayout.CENTER);
        stackPanel.add(centerPanel);
    }

    /**
     * Replaces any earlier icon. The vertical glue appended to the stack absorbs spare height
     * below the rows added so far.
     */
    public void addIcon(Icon icon) {
        iconLabel.setIcon(icon);
        iconPanel.setVisible(true);
        stackPanel.add(Box.createVerticalGlue());
    }

    /**
     * Returns null when column is not in the view's column list. Otherwise the column's own
     * renderer draws the value at rowIndex, and its label is copied before colour and border are
     * adjusted.
     */
    public Component renderCell(JTable table, TableView view, int rowIndex, Column column, boolean isSelected, boolean hasFocus) {
    	Component res = null;
        Object o;
        int pos = view.getColumns().indexOf(column);
        if (pos < 0)
        	return res;
        o = view.getValueAt(rowIndex, pos);
        TableCellRenderer renderer = view.getCellRenderer(rowIndex, pos);
        res = copyLabelStyle(renderer.getTableCellRendererComponent(table, o, isSelected, hasFocus, rowIndex, pos));
        // black text on a black table is shown in white
        Color blackColor = Color.BLACK;
        boolean blackText = blackColor.equals(res.getForeground());
        if (SparseTable.bypass) {
            if (blackText) {
                ((JComponent)res).setBorder(null);
            }
            return res;
        }
        // Example: a renderer returning Color.BLACK text on a table whose background is
        // Color.BLACK gets white text; any other pairing keeps its colour.
        if (blackText && (blackColor.equals(table.getBackground()))) {
			res.setForeground(Color.WHITE);
		}
        if (res instanceof JComponent) {
            ((JComponent)res).setBorder(null);
        }
        return res;
    }

	/**
	 * Outside bypass, a JLabel is replaced by a new label of the same class that carries its text,
	 * colours, font, horizontal alignment and a new UI delegate. Any other component, and any
	 * component while bypass is set, comes back unchanged.
	 */
	private Component copyLabelStyle(Component rendererComp) {
        if (SparseTable.bypass) {
        }
        else if (rendererComp instanceof JLabel) {
            JLabel comp = (JLabel)rendererComp;
            JLabel ret = null;
            try {
                // This needs a public no-argument constructor. If creation fails, the warning is
                // logged and a plain JLabel is used instead.
                ret = comp.getClass().newInstance();
            } catch (Exception e) {
                Log.logWarning(e);
            }
			if (ret == null) {
				ret = new JLabel();
			}
			ret.setText(comp.getText());
			ret.setForeground(comp.getForeground());
			ret.setBackground(comp.getBackground());
			ret.setFont(comp.getFont());
			ret.setHorizontalAlignment(comp.getHorizontalAlignment());
            // use a fresh UI delegate of the same class as the source label
            try {
                LabelUI labelUI = comp.getUI();
                // A failure here is ignored, and the copy keeps the UI it was created with.
                ret.setUI((LabelUI) labelUI.getClass().newInstance());
            } catch (Exception e) {
            }

            if (comp instanceof PriceTextRenderer) {
            	((PriceTextRenderer)ret).syncWith((PriceTextRenderer)comp);
            }
            if (Log.isEmpty(ret.getText()))
            {
                ret.setText(" "); // Fill space
            }
            ret.setBorder(null);
            rendererComp = ret;
        }
        return rendererComp;
    }

    /**
     * The table must be a SparseTable or the cast fails. Selection colours apply only when the
     * table allows selection and the cell is selected; with bypass only the background is set.
     * Clearing the stack and hiding the icon column drops whatever the previous cell added.
     */
    protected void applyTableState(JTable table, boolean isSelected)
    {
    	SparseTable sparseTable = (SparseTable)table;
        if (SparseTable.bypass) {
            super.setBackground(table.getBackground());
        }
        else if (sparseTable.isSelectionEnabled() && isSelected) {
            super.setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
        } else {
            super.setForeground(table.getForeground());
            super.setBackground(table.getBackground());
        }
        setFont(table.getFont());
        setBorder(null);

        stackPanel.removeAll();
        iconLabel.setIcon(null);
        iconLabel.setBorder(null);
        iconPanel.setVisible(false);
    }

    /**
     * Child changes are made under the table's tree lock. The model must be a RowSource, and it
     * receives the column converted to model order. The one shared panel is returned, so its
     * contents hold only until the next call.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
    	synchronized (table.getTreeLock()) {
    		applyTableState(table, isSelected);
            RowSource model = (RowSource)table.getModel();
            model.fillRenderer(table, this, rowIndex, table.convertColumnIndexToModel(vColIndex), isSelected, hasFocus);
    	}		
        return this;
    }

    /**
     * Clears the background so that the colours set by the table are used.
     */
    public void updateUI() {
        super.updateUI();
        setBackground(null);
    }

    /**
     * When the panel is painted inside the table's CellRendererPane, the grandparent is the table
     * itself. If that background matches this panel's and the table is opaque, the panel reports
     * non-opaque and skips refilling a colour already painted. With bypass, the direct parent is
     * compared and the match itself is returned.
     */
    public boolean isOpaque() {
        Color bgColor = getBackground();
        Component resolvedParent = null;
        Component parent;
        parent = getParent();
        if (SparseTable.bypass) {
        }
        else if (parent != null) {
        	parent = parent.getParent();
        }
        resolvedParent = parent;
        boolean colorMatch = (bgColor != null && resolvedParent != null && bgColor.equals(resolvedParent.getBackground()));
        if (SparseTable.bypass)
        	return colorMatch;
        if (colorMatch && resolvedParent.isOpaque())
        	return false;
        return super.isOpaque();
    }

    /**
     * All three repaint overloads are ignored, so the property changes made while filling the
     * panel for each cell queue no repaints.
     */
    public void repaint(long tm, int x, int y, int width, int height) {
        // do nothing
    }

    public void repaint(Rectangle r) {
        // do nothing
    }

    public void repaint() {
        // do nothing
    }

    /**
     * Scratch label used only by addLabeledRow to measure the height of one line of text; it is
     * never added to the panel.
     */
    private final JLabel measureLabel = new JLabel();
    private final JPanel stackPanel;
    private final JPanel iconPanel;
    private final JComponent wideStrut = (JComponent)Box.createHorizontalStrut(STRUT_WIDTH);
    private final JComponent narrowStrut = (JComponent)Box.createHorizontalStrut(2);
	private final JLabel iconLabel = new JLabel();

}

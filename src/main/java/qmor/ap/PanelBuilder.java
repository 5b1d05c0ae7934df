/*
 * Runnable that rebuilds the parameters panel. It resets the table's parameters view, applies the
 * settings' table layout, lays the view's panel out vertically with a titled border, registers the
 * panel with the table, and then adds it to the container's south edge.
 */
package qmor.ap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import feature.inline.InlinePanel;

import jtable.layout.TableLayout;

import trader.common.tag.DefaultLocationTag;

class PanelBuilder implements Runnable {
	final ColumnTable columnTable;
	final Container container;
	
	PanelBuilder(ColumnTable columnTable, Container container) {
		this.columnTable = columnTable;
		this.container = container;
	}
	

	public void run() {
		
		ColumnTable.getParametersView(columnTable).reset();
		ColumnTable.getParametersView(columnTable).setTableLayout(ColumnTable.getSettings(columnTable).getTableLayout());
		InlinePanel panelB = ColumnTable.getParametersView(columnTable).getPanel();
		panelB.setLayout( new BoxLayout(panelB, BoxLayout.Y_AXIS) );
		ColumnTable.setParametersPanel(columnTable, panelB);

		ColumnTable.getParametersView(columnTable).setBackground( ColumnTable.getPanelBackground() );
		panelB.setBackground( ColumnTable.getPanelBackground() );

		String title = DefaultLocationTag.PARAMETERS_TITLE.getText();
		Border etchedBorder = new TitledBorder( null, title, TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, null, Color.black.brighter());
		panelB.setBorder( etchedBorder);
		container.add( panelB, BorderLayout.SOUTH);
		
		// The row source is set only after the panel is in the container, and validate lays the
		// panel out before the table is refreshed.
		ColumnTable.getParametersView(columnTable).setRowSource(ColumnTable.getSettings(columnTable).getRowSource());
		container.validate();
		ColumnTable.refresh(columnTable);
		// The resize listener is added last, after the first layout and refresh.
		panelB.addComponentListener(new ComponentResizeListener(this));
	}

}

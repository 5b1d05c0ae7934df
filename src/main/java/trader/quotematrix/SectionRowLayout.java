/*
 * Lays out a row of section panels on the given panel. It wraps each table in a
 * QuoteMatrixTableWrapper tied to this layout and finds the tallest wrapper's preferred height.
 * Static methods give package code access to both.
 */
package trader.quotematrix;

import java.awt.Component;

import javax.swing.JPanel;

import obtator.veldaren.HorizontalLayout;

// layout of the section panels in a row
	class SectionRowLayout extends HorizontalLayout
	{
		private final JPanel panel;

		public SectionRowLayout(int alignment, JPanel panel)
		{
			super(alignment, 10, 0);
			this.panel = panel;
		}

		private JPanel createSectionPanel(QuoteMatrixTable table)
		{
			return new QuoteMatrixTableWrapper(this, table, null);
		}

		private int maxRowHeight()
		{
			boolean debugFlag = QuoteMatrixTab.debugFlag;
			// Starts at Integer.MIN_VALUE so any wrapper height is larger; with debugFlag clear, a
			// panel without wrapper children returns that value unchanged.
			int i = -2147483648;
			for (Component component : this.panel.getComponents()){
				QuoteMatrixTableWrapper sectionPanel = null;
				if( !debugFlag )
				{
					if( component instanceof QuoteMatrixTableWrapper ) sectionPanel = (QuoteMatrixTableWrapper)component;
				}else {
					sectionPanel = (QuoteMatrixTableWrapper)component;
				}
				
				if( sectionPanel != null)
				{
					if( QuoteMatrixTableWrapper.superPreferredSize(sectionPanel).height > i)
						i = QuoteMatrixTableWrapper.superPreferredSize(sectionPanel).height;
				}
				if(debugFlag)
					break;
			}
			return i;
		}

		static JPanel sectionPanelOf(SectionRowLayout layout, QuoteMatrixTable table)
		{
			return layout.createSectionPanel(table);
		}

		static int maxRowHeightOf(SectionRowLayout layout)
		{
			return layout.maxRowHeight();
		}
	}

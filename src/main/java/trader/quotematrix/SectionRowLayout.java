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
			// Ten pixels between sections, no vertical gap.
			super(alignment, 10, 0);
			this.panel = panel;
		}

		/**
		 * Each table is wrapped in its own section panel.
		 */
		private JPanel createSectionPanel(QuoteMatrixTable table)
		{
			return new Config(this, table, null);
		}

		/**
		 * Returns the tallest section panel's height, or Integer.MIN_VALUE when there are no
		 * section panels.
		 */
		private int maxRowHeight()
		{
			boolean debugFlag = QuoteMatrixTab.debugFlag;
			int i = -2147483648;
			for (Component component : this.panel.getComponents()){
				Config sectionPanel = null;
				if( !debugFlag )
				{
					if( component instanceof Config ) sectionPanel = (Config)component;
				}else {
					sectionPanel = (Config)component;
				}
				
				if( sectionPanel != null)
				{
					if( Config.sizeOf(sectionPanel).height > i)
						i = Config.sizeOf(sectionPanel).height;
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

/*
 * Renders a cell's styled text sections as HTML, fitting them to the column width after
 * subtracting margin, insets and an optional right icon. getTableCellRendererComponent stores
 * width, margin, insets and the icon flag in fields, and the width helpers, tooltip builders and
 * fitting read them later, so they depend on a render call happening first. Static helpers compute
 * preferred cell sizes and build contract descriptions from field tags, and getValue supplies a
 * cell's plain contract text.
 */
package jcolumn.style;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jclient.ContractFieldTag;
import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;

import jcolumn.Column;
import jcolumn.DefaultEnabledRenderer;
import jcolumn.MultiTextRenderer;
import jcolumn.CellDecorator;

import jtable.basic.TableView;
import jtable.layout.LayoutTable;

import veldaren.plaf.CellTextProvider;

import jutils.Log;

/** Styled renderer: uses styled text */
public class StyleDecoratedRenderer extends DefaultEnabledRenderer implements CellTextProvider
{
	/**
	 * Matches "color:" followed by exactly eight characters and a semicolon, so those style
	 * entries are removed from tooltip HTML.
	 */
	private static final String COLOR_TAG_REGEX="color:.{8}\\;";
	private int m_columnWidth;
	private int m_columnMarging;
	private Insets m_insets;
	private boolean m_showRightIcon;
	
	public void setInsets(Insets insets) { m_insets=insets; }
	public void columnWidth(int columnWidth) { m_columnWidth=columnWidth; }
	public void columnMarging(int columnMarging) { m_columnMarging=columnMarging; }

	private static ClientContext control() {
		return ClientContext.getInstance();
	}

	@Override
	protected boolean useHTML() {
		return true;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		// get column width, margin and prepare the insets
		TableColumn column=table.getColumnModel().getColumn(col);
		// Integer.MAX_VALUE marks a missing column; getMaxColumnWidth then uses the caller's
		// available width instead.
		m_columnWidth=column==null ? Integer.MAX_VALUE : column.getWidth();
		m_columnMarging=table.getColumnModel().getColumnMargin();
		m_insets=getInsets();

		// check if we will display an icon on the right, 
		TableView model=(TableView)table.getModel();
		Object cellValue=model.getCellValue(row,table.convertColumnIndexToModel(col));
		// Icon space is reserved only when the model cell is a Row and showIcon returns true for
		// this row.
		m_showRightIcon=(cellValue instanceof Row) && showIcon(model,(Row)cellValue,row) ;
		return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,col);
	}
	
	/** Used for tooltips */
	public String getCellToolTipStringValue(Column column, StyledText[] text, int renderType, Instrument2 contract) {
		String contractDesc=null,
				 styledText=null;
		if (!Instrument2.isEmpty(contract)) {
			// fully decorated contract name
			contractDesc=contract.getName(true);
		}

		// if all text sections were displayed, skip extra tooltip
		if (getMaxIndex(column,text,renderType)<text.length) {
			// Reached only when getMaxIndex finds a section that does not fit, so the cell shows
			// fewer sections than exist; sections are joined with the HTML form of SPACE.
			StringBuilder t=new StringBuilder();
			for (int i=0; i<text.length; i++) {
				t.append(text[i].toHtml(this));
				if (i<text.length-1)
					t.append(StyledText.SPACE.toHtml(this));
			}
			// strip colors
			styledText=t.toString().replaceAll(COLOR_TAG_REGEX,"");
			if (Log.isNotEmpty(contractDesc))
				contractDesc+="<br>";
		}
		
		// Null when there is no contract and no hidden text; otherwise an html-prefixed string
		// with the contract name, a line break only when text follows, then the stripped text.
		return (contractDesc==null && styledText==null) ? null
			: "<html>"
			+Log.nonNull(contractDesc)
			+Log.nonNull(styledText);
	}

	/**
	 * Unlike the column variant, this always builds the stripped text, so styledText is never null
	 * and the result is never null; an empty array with no contract yields just "<html>".
	 */
	public String getCellToolTipStringValue(StyledText[] text, Instrument2 contract) {
		String contractDesc=null,
				 styledText=null,
				 toolTip=null;
		if (!Instrument2.isEmpty(contract)) {
			// fully decorated contract name
			contractDesc=contract.getName(true);
		}

		{
			StringBuilder t=new StringBuilder();
			for (int i=0; i<text.length; i++) {
				t.append(text[i].toHtml(this));
				if (i<text.length-1)
					t.append(StyledText.SPACE.toHtml(this));
			}
			styledText=t.toString().replaceAll(COLOR_TAG_REGEX,"");
			if (Log.isNotEmpty(contractDesc))
				contractDesc+="<br>";
		}		
		
		toolTip=(contractDesc==null && styledText==null) ? null
			: "<html>"
			+Log.nonNull(contractDesc)
			+Log.nonNull(styledText);

		return toolTip;
	}
	
	public String getStringValue(int availableWidth, StyledText[] text) {
		return getStringValue(availableWidth,text,0);
	}
	
	public String getStringValue(int availableWidth, StyledText[] text, int reservedWidth) {
		// Fits against the column's usable width minus reservedWidth and any right icon.
		StyledTextFitter fitter=new StyledTextFitter(this,text,getMaxColumnWidth(availableWidth,reservedWidth));
		return fitter.fit();
	}

	private int spaceWidth(StyledText[] text, int spaceLength, int index) {
		// The last section gets no trailing space.
		return index < text.length-1 ? spaceLength : 0;
	}

	private int getMaxRightGap(int rightGap) {
		// The right icon's preferred width counts only when the last render call flagged it.
		int iconWidth=m_showRightIcon ? iconPreferredSize().width : 0;
		return rightGap+iconWidth;
	}

	private int getMaxColumnWidth(int traderAreaWidth, int rightGap) {
		int w=getMaxRightGap(rightGap);
		int columnWidth=m_columnWidth==Integer.MAX_VALUE ? traderAreaWidth : m_columnWidth;
		// Usable width: width 100, margin 1 and insets 2 and 2 give 95; a right gap of 20 leaves
		// 75, but a gap above 95 is dropped and 95 returned.
		int realWidthNoRightGap=columnWidth-(m_columnMarging+m_insets.right+m_insets.left);
		if (realWidthNoRightGap<w)
			return realWidthNoRightGap;
		else
			return realWidthNoRightGap-w;
	}

	private int getMaxIndex(Column column, StyledText[] text, int rightGap) {
		int maxSections=text.length;
		int spaceWidth=StyledText.SPACE.measureWidth(this);
		int total=0;
		int maxWidth=getMaxColumnWidth(column.getPreferredWidth(),rightGap);
		// Returns the index of the first section whose end reaches maxWidth, or text.length if all
		// fit; widths 30, 30, 30 with space 5 and limit 70 give totals 30, 65, 100 and result 2,
		// since each space is added after the check.
		for (int i=0; i<text.length; i++) {
			total+=text[i].measureWidth(this);
			if (total>=maxWidth) {
				maxSections=i;
				break;
			}
			total+=spaceWidth;
		}
		return maxSections;
	}
	
	// preferred width of the styled sections, icons, insets and column gap
	public int getPreferredWidth(StyledText[] text, Row incell, MultiTextRenderer renderer) {
		int width=0;
		int spaceWidth=StyledText.SPACE.measureWidth(this);
		if (text!=null) {
			// Each section counts with one space except after the last; null text contributes
			// zero.
			for (int i=0; i<text.length; i++)
				width+=text[i].measureWidth(this)+spaceWidth(text,spaceWidth,i);
		}
		// add icon width
		int iconWidth=CellDecorator.totalIconSpace(incell,renderer);

		// add layout insets, column gap and icon gap
		return width+getMaxRightGap(iconWidth)+m_columnMarging+(m_insets==null ? 0 : m_insets.right+m_insets.left);
	}

	public static int getColumnPreferredWidth(LayoutTable table, int row, int col) {
		TableCellRenderer renderer=table.getCellRenderer(row,col);
		// The view cell is cast to Row, so any other cell type throws ClassCastException; a
		// missing layout column leaves value null.
		Row incell=(Row)table.viewModel().getCellValue(row,col);
		Column column=table.layoutModel().getColumn(col,row);
		Object value=null;
		if (column!=null)
			value=column.getValue(incell);
		return getColumnPreferredSize(table,renderer,value,incell,row,col,false).width;
	}

	/** Preferred size of a cell */
	public static Dimension getColumnPreferredSize(JTable table, TableCellRenderer renderer,Object value, Row incell, int row, int col, boolean force) {
		// Styled renderers skip the Swing component and measure the sections directly; value must
		// be a StyledText[] and the renderer must also be a MultiTextRenderer, or the casts fail.
		// Height is the table's row height.
		if (renderer instanceof StyleDecoratedRenderer)
			return new Dimension(
				((StyleDecoratedRenderer)renderer).getPreferredWidth((StyledText[])value,incell,(MultiTextRenderer)renderer),
				table.getRowHeight());

		// get preferred cell size
		Component cc=renderer.getTableCellRendererComponent(table,value,table.isCellSelected(row,col),false,row,col);
		// Without force, or for a non-JComponent result, the component's current preferred size is
		// returned unchanged.
		if (!force || !(cc instanceof JComponent))
			return cc.getPreferredSize();

		JComponent cc2=(JComponent)cc;
		// Forcing lays the component out again and clears any explicit preferred size, so
		// getPreferredSize recomputes from the content.
		cc2.invalidate();
		cc2.doLayout();
		cc2.setPreferredSize(null);
		return cc2.getPreferredSize();
	}

	/** Plain text of the contract field tags */
	public static String getTextContractDesc(Instrument2 contract) {
		// Null for an empty contract; an empty string when it has no field tags or none yields a
		// value; otherwise the tag texts joined by single spaces.
		if (Instrument2.isEmpty(contract))
			return null;
		
		StringBuilder t=new StringBuilder();
		if (!Instrument2.isEmpty(contract) && contract.getFieldTags()!=null) {
			ContractFieldTag[] fields=contract.getFieldTags();
			for (ContractFieldTag field : fields) {
				StyledText fieldDesc=field.styleDecoratedValue(contract);
				if (fieldDesc!=null) {
					if (t.length()>0)
						t.append(" ");
					t.append(fieldDesc.getText());
				}
			}
		}
		
		return t.toString();
	}
	
	/** Styled sections of all contract field tags, or the symbol */
	public static StyledText[] getContractDesc(Instrument2 contract) {
		ArrayList<StyledText> list=new ArrayList<StyledText>(5);
		
		// When field tags exist, only they are returned, possibly as an empty array; the symbol is
		// used only when getFieldTags is null. The contract must not be null.
		if (contract.getFieldTags()!=null) {
			ContractFieldTag[] fields=contract.getFieldTags();
			for (ContractFieldTag field : fields) {
				StyledText fieldDesc=field.styleDecoratedValue(contract);
				if (fieldDesc!=null)
					list.add(fieldDesc);
			}
			return list.toArray(new StyledText[list.size()]);
		}
		
		String symbol=contract.getSymbol();
		if (Log.isNotEmpty(symbol))
			list.add(new StyledText(symbol,DecorationStyle.NORMAL));
		return list.toArray(new StyledText[list.size()]);
	}

	/** Text contract description of the cell's row */
	@Override
	public String getValue(JTable table, boolean isSelected, boolean hasFocus, int row, int col) {
		// A null table is logged and yields null rather than throwing.
		if (table==null) {
			Log.error("QA Error: table is null during TextRenderer.getValue()");
			return null;
		}
  
		// The model is read under the component tree lock, and non-Row cells give null.
		synchronized (table.getTreeLock()) {
			TableView model=(TableView)table.getModel();
			Object cellValue=model.getCellValue(row,table.convertColumnIndexToModel(col));
			if (!(cellValue instanceof Row))
				return null;
			return getTextContractDesc(((Row)cellValue).getContract());
		}
	}
}

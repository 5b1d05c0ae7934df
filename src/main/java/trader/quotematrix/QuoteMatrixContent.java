/*
 * Holds what is needed to reopen a quote matrix: its name, its layout name, and its meta columns
 * with their count. open builds a frame from this content and hands it the meta columns. readFrom
 * refreshes the content from a live QuoteMatrixTab, and resetLayout falls back to the Quote Matrix
 * layout name.
 */
package trader.quotematrix;

import jclient.ClientContext;

import belvalio.MainContent;

import trader.tab.DetachedPage;
import trader.tab.Tab;

public class QuoteMatrixContent extends MainContent {
	
	private String m_name;
	private String m_layout;
	
	private int m_metaColumnsNum;
	private ArMetaColumnContent m_metaColumns;
	public String getName() {
		return m_name;
	}
	public String getLayout() {
		return m_layout;
	}
	/**
	 * @return the metaColumnsNum
	 */
	public int getMetaColumnsNum() {
		return m_metaColumnsNum;
	}
	/**
	 * @return the metaColumns
	 */
	public ArMetaColumnContent getMetaColumns() {
		return m_metaColumns;
	}
	
	public void setName(String name)
	{
		m_name = name;
	}
	public void setLayout(String layout)
	{
		m_layout = layout;
	}
	/**
	 * @param metaColumnsNum the metaColumnsNum to set
	 */
	public void setMetaColumnsNum(int metaColumnsNum) {
		m_metaColumnsNum = metaColumnsNum;
	}
	public QuoteMatrixContent(){
	}
	
	/**
	 * Starts with the Quote Matrix layout; QuoteMatrixBuilder replaces it through setLayout right
	 * after construction.
	 */
	public QuoteMatrixContent(int metaColumnsNum, String name)
	{
		this.m_metaColumnsNum = metaColumnsNum;
		this.m_name = name;
		this.m_layout = "Quote Matrix";
	}

	@Override
	public void resetLayout() {
		super.resetLayout();
		if (QuoteMatrixTab.debugFlag || m_layout == null) {
			
			m_layout = "Quote Matrix";
		}
		
	}
	public void setMetaColumns(ArMetaColumnContent f_metaColumns) {
		m_metaColumns = f_metaColumns;
		// With debugFlag clear, the count follows the list only when it is non-null and non-empty;
		// three meta columns set it to 3, and an empty list keeps the earlier count.
		if(QuoteMatrixTab.debugFlag || null != m_metaColumns)
			if(m_metaColumns.size() > 0)
		m_metaColumnsNum = f_metaColumns.size();
	}
	@Override
	public void open(ClientContext clientContext,
			DetachedPage page) {
		QuoteMatrixFrame quotematrixPage = QuoteMatrixFrame.create(page, this);
		quotematrixPage.setMetaColumns(m_metaColumns);		
	}
	@Override
	public void readFrom(Tab tab) {
		// Any other tab type makes this cast throw ClassCastException; saveContent runs before the
		// layout name is taken from the tab's section name.
		QuoteMatrixTab quoteMatrixTab = ((QuoteMatrixTab)tab);
		quoteMatrixTab.saveContent(this);
		m_layout = quoteMatrixTab.getSectionName();
		
	}
	@Override
	public boolean isGlobal() {
		return false;
	}

}

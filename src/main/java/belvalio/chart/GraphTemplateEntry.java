/*
 * Bean for one entry of a graph template list: a template name, an optional exchange currency, a
 * flag telling non-template entries from template ones, and a selection flag. Its InstrumentHolder
 * accessors read and write the same exchange currency field, so both views always agree.
 */
package belvalio.chart;

import jclient.Instrument2;
import jclient.InstrumentHolder;

public class GraphTemplateEntry implements InstrumentHolder {
	private Instrument2 exchangeCurrency;
	private String templateName;
    private boolean nonTemplate;
	private boolean selected;

	public Instrument2 getExchangeCurrency() {
		return exchangeCurrency;
	}

	public String getTemplateName() {
		return templateName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setExchangeCurrency( Instrument2 exchangeCurrency ) {
		this.exchangeCurrency = exchangeCurrency;
	}

	public void setNonTemplate( boolean nonTemplate ) {
		this.nonTemplate = nonTemplate;
	}

	public void setSelected( boolean selected ) {
		this.selected = selected;
	}

	public void setTemplateName( String templateName ) {
		this.templateName = templateName;
	}

	public boolean isNonTemplate() {
		return nonTemplate;
	}

	/**
	 * Null means no currency was set.
	 */
	public boolean hasExchangeCurrency() {
		return exchangeCurrency != null;
	}

	public Instrument2 getInstrument() {
		return getExchangeCurrency();
	}

	public void setInstrument( Instrument2 exchangeCurrency ) {
		setExchangeCurrency( exchangeCurrency );
	}
}

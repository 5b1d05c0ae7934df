/*
 * Reacts only to the "IBIS-B" property, matched through Log.areEqual. When the settings report
 * secondary mode, it rebuilds the status panel's link label with the current style attribute and
 * sets the value label to the secondary note text.
 */
package feature.selector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

class IbisPropertyListener implements PropertyChangeListener {
	final StatusPanel host;

	IbisPropertyListener(StatusPanel host) {
		super();
		this.host = host;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ( ! Log.areEqual("IBIS-B", evt.getPropertyName()) )
			return;

		if ( ! StatusPanel.checkSecondFlag() )
			return;

		String styleAttr = StatusPanel.getStyleTag();
		String updatedLabel = trader.common.tag.DefaultLocationTag.SECONDARY_LINK.format( new String[]{ styleAttr } );

		StatusPanel.getTitleLabel(host).setText(updatedLabel);
		StatusPanel.getValueLabel(host).setText( trader.common.tag.DefaultLocationTag.SECONDARY_NOTE.text() );
	}
}

/*
 * Keeps an indicator's base settings as an ArrayList of TwsIndicatorSettings for XML list
 * handling. Both the signature and the display text are built by passing every item, in list
 * order, to an appendable visitor. deepCopy, duplicate and clone all produce a new list of
 * per-item copies.
 */
package belvalio.chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import com.ib.support.indicator.IndicatorSettings;

import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class TwsIndicatorSettingsList extends ArrayList implements
		ListOfXmlables, DontObfuscate, Serializable {
	private static final long serialVersionUID = 1L;

	public Class getItemClass() {
		return TwsIndicatorSettings.class;
	}

	public String getItemTagName() {
		return null;
	}

	public void addAt(int index, TwsIndicatorSettings child) {
		add(index, child);
	}

	public IndicatorSettings[] toSettingsArray() {
		// The runtime array type is IndicatorSettings[], which lets the cast succeed.
		return (IndicatorSettings[]) toArray(new IndicatorSettings[0]);
	}

	public String getSignature() {
		SignatureBuilder signatureBuilder = new SignatureBuilder();
		accept(signatureBuilder);
		return signatureBuilder.getText();
	}

	/**
	 * A null argument yields false; otherwise the two signature strings are compared.
	 */
	public boolean hasSameSignature(TwsIndicatorSettingsList two) {
		return two != null && two.getSignature().equals(getSignature());
	}

	/**
	 * Any exception, such as a ClassCastException from an item of another type, is logged and null
	 * is returned instead of a partial list.
	 */
	public TwsIndicatorSettingsList deepCopy() {
		try {
			TwsIndicatorSettingsList result = new TwsIndicatorSettingsList();
			for (Iterator i = iterator(); i.hasNext();) {
				TwsIndicatorSettings settings = (TwsIndicatorSettings) i.next();
				result.add(settings.copy());
			}

			return result;
		} catch (Exception e) {
			Log.exception(e);
			return null;
		}
	}

	public TwsIndicatorSettingsList duplicate() {
		return deepCopy();
	}

	public String toString() {
		IndicatorSettingsText indicatorSettingsText = new IndicatorSettingsText();
		accept(indicatorSettingsText);
		return indicatorSettingsText.getText();
	}

	/**
	 * Items are visited in list order, so two lists with the same items in a different order give
	 * different signatures.
	 */
	private void accept(IndicatorSettingsAppendable appendable) {
		for (Iterator i = iterator(); i.hasNext();) {
			TwsIndicatorSettings indicator = (TwsIndicatorSettings) i.next();
			appendable.append(indicator);
		}
	}

	/**
	 * Returns per-item copies rather than ArrayList's shallow clone.
	 */
	public Object clone() {
		return deepCopy();
	}

}

/*
 * Labelling contract: read a saved label by full name, or generate labels for a chain node's
 * indicator.
 */
package solleza.indicator;

import com.ib.support.indicator.IndicatorConfig;

import solleza.settings.LabelSettings;

interface IndicatorLabeler
{
    public String lookupLabel(LabelSettings settings, String fullName);
    public String[] generateLabels(ChainNode parent, String type, IndicatorConfig cfg);
}

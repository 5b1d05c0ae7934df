/*
 * Builds indicator series labels: lookupLabel reads a stored label by full name, and
 * generateLabels takes the parent's source labels and may rename them by position.
 */
package solleza.indicator;

import com.ib.support.indicator.IndicatorConfig;

import solleza.settings.LabelSettings;

class DefaultIndicatorLabeler implements IndicatorLabeler
{
    public String lookupLabel(LabelSettings settings, String fullName)
    {
        return settings.getLabel(fullName);
    }

    public String[] generateLabels(ChainNode parent, String type, IndicatorConfig cfg)
    {
        int flag = ChainNode.interestPending;
        IndicatorDescriptor ind = (IndicatorDescriptor) jplugin.registry.IndicatorRegistry.find(parent.getDescriptorKey());
        String[] ret = parent.getLabelSource().createLabels(type, cfg);
        int start = ind.hasOwnLabels() ? 1 : 0;
        if (flag == 0)
        {
            // descriptors that bring their own labels keep them unchanged
            if (start != 0) {
                return ret;
            }
            start = 0;
        }

        for (int i = start; i < ret.length; i++)
        {
            if (flag != 0) {
                return ret;
            }
            // When the descriptor has no labels of its own, each entry is replaced by the config
            // name plus its index, so name "MA" with three labels gives "MA0", "MA1" and "MA2".
            ret[i] = cfg.getName() + i;
            if (flag != 0) {
                break;
            }
        }
        return ret;
    }
}

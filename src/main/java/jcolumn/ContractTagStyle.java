package jcolumn;

import jclient.ContractFieldTag;
import jclient.Instrument2;

import jcolumn.style.StyledText;

import jutils.Log;

/**
 * Style provider that renders the tags of a contract.
 */
public class ContractTagStyle extends StyleList implements StyleProvider {
    private Instrument2 contract;
    private ContractFieldSource tagSource;

    /**
     * Create a column to render a set of contract tags.
     * @param tagSource the source for the tags; a default source is used if null
     */
    public ContractTagStyle(ContractFieldSource
    tagSource, Instrument2 contract) {
        this.contract = contract;
        this.tagSource = tagSource;
        // A null source falls back to the default tag source.
        if (this.tagSource == null) this.tagSource = new ContractFieldProvider();
    }

    /** Create a column with a set of elements derived
     * from the contract itself.  */
    public ContractTagStyle(Instrument2 contract) {
        this(null, contract);
    }

    public StyledText[] getStyles() {
        // Cleared first, so repeated calls do not pile up styles.
        clearStyles();
        // tags are only added for a decorated contract
        if (hasDecoratedContract()) { addContractTags();}
        return super.getStyles2();
    }

    private boolean hasDecoratedContract() {
        // An empty contract is rejected before its decoration is read.
        return !Instrument2.isEmpty(contract)
                && contract.getDecoration() != null;
    }

    private void addContractTags()
    {
        // add each tag supplied by the tag source
        ContractFieldTag[] allTags = tagSource.getContractFields(contract);
        // Styles follow the source's array order.
        for(int j = 0; j < allTags.length; ++j){
            addTag(allTags[j]);}
    }

    private void addTag(ContractFieldTag tag)
    {
        // The value is styled for this style's contract, not one the tag holds.
        StyledText styledVal = tag.styleDecoratedValue(
                                        this.contract);
        // A tag with no styled value is skipped.
        if (styledVal == null) {return;}
        // Only values with text are added, so empty tags leave no gap.
        if (Log.hasText(styledVal.getText())) {addStyle(styledVal);}

    }
 }

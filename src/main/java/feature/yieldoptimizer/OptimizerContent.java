package feature.yieldoptimizer;

import belvalio.AbstractContent;

/**
 * The saved content of a yield optimizer tab: whether the fed rates are used.
 */
public class OptimizerContent extends AbstractContent {
    private boolean fedRatesSelected;

    public boolean isFedRatesSelected() {
        return fedRatesSelected;
    }

    public void setFedRatesSelected(boolean fedRatesSelected) {
        this.fedRatesSelected = fedRatesSelected;
    }

    /**
     * Detaching from any view clears the fed-rates choice, just as clear does.
     */
    public void detach(Object view) {
        fedRatesSelected = false;
    }

    public void clear() {
        fedRatesSelected = false;
    }
}

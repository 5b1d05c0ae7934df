/*
 * A radio-button pair that chooses whether fed rates are excluded or used, backed by the
 * OptimizerContent of a content provider. The constructor reads the saved choice from the
 * optimizer's context, and load and save copy it between the buttons and the content. Changes to
 * the fed button make the owning OptimizerPanel refresh its table data.
 */
package feature.yieldoptimizer;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import belvalio.IContentProvider;

import trader.common.document.NumericDocument;
import trader.common.tag.TagRadioButton;

public class FedRatesSelectorPanel extends JPanel implements ChangeListener {

    private final TagRadioButton excludeButton = new TagRadioButton("Exclude_fed_rates_radiobutton");
    private final TagRadioButton fedButton = new TagRadioButton("Fed_rates_radiobutton");

    private final OptimizerPanel optimizer;

    private NumericDocument floorDoc;
    private NumericDocument rateDoc;
    private NumericDocument capDoc;


    public FedRatesSelectorPanel(final OptimizerPanel optimizer) {
        super();

        this.optimizer = optimizer;
        ButtonGroup group = new ButtonGroup();
        group.add(excludeButton);
        group.add(fedButton);

        this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 2));

        this.add(excludeButton);
        this.add(Box.createHorizontalStrut(8));
        this.add(fedButton);
        this.add(Box.createHorizontalStrut(16));
        // Loading before the listener is attached keeps the initial selection from calling
        // refreshPanels; the optimizer's context must already be set, and OptimizerPanel assigns
        // it before building this panel.
        load(optimizer.getContext());
        fedButton.addChangeListener(this);
    }

    public float getFloor() {
        // Any exception while reading the floor document yields 0, so callers always get a number;
        // the rate and cap getters follow the same rule.
        try {
            return (float)floorDoc.getValue();
        } catch (Exception ex) {
            return 0;
        }
    }

    public void setFloor(float floor) {
        floorDoc.setValue(floor);
    }

    public float getRate() {
        try {
            return (float)rateDoc.getValue();
        } catch (Exception ex) {
            return 0;
        }
    }

    public void setRate(float rate) {
        rateDoc.setValue(rate);
    }

    public float getCap() {
        try {
            return (float)capDoc.getValue();
        } catch (Exception ex) {
            return 0;
        }
    }

    public void setCap(float cap) {
        capDoc.setValue(cap);
    }

    public boolean isFedRatesSelected() {
        return fedButton.isSelected();
    }

    public void setFedRatesSelected(boolean selected) {
        // Within a ButtonGroup, clearing a selected button alone leaves it selected, so the other
        // button is set as well; one of the two calls moves the selection and the other has no
        // effect.
        fedButton.setSelected(selected);
        excludeButton.setSelected(!selected);
    }

    public void load(IContentProvider p) {
        setFedRatesSelected(((OptimizerContent) p.getContent()).isFedRatesSelected());
    }

    public void save(IContentProvider p) {
        ((OptimizerContent) p.getContent()).setFedRatesSelected(isFedRatesSelected());
    }

    void reset() {}

    /**
     * Swing fires change events for every model change of the fed button, press and rollover
     * included, so panels refresh on each of them.
     */
    public void stateChanged(ChangeEvent changeEvent) {
        optimizer.refreshPanels();
    }
}

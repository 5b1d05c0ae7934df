package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Shows the detailed description of the selected contract.
 */
public class ShowDescriptionAction extends HotkeyAction {
    public ShowDescriptionAction() {
        super(new Tag("Show_Description")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        // The hotkey goes through the frame; show is a separate path.
        frame.onViewDetailedDescription();
    }

    /** Shows the description of the instrument over the component; without an instrument nothing is shown. */
    public void show(jclient.Instrument2 instrument, java.awt.Component component) throws trader.action.ActionException {
        if (instrument == null) {
            // A null instrument is reported as an ActionException rather than a notice.
            throw new trader.action.ActionException("No contract selected");
        }
        jutils.Log.showNotice(component, new jclient.Row(instrument.getContract()).getDescription());
    }
}

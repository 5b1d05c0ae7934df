package qmor.ap;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses to the spinner's static handler.
 */
class MousePressAdapter extends MouseAdapter {
    final ParameterSpinner owner;

    MousePressAdapter(ParameterSpinner spinner) {
        this.owner = spinner;
    }


    @Override
    public void mousePressed(MouseEvent e) {
        ParameterSpinner.handlePress(this.owner, e);
    }
}

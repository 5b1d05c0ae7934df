package veldaren.table;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Shows, under the destination tree, how far a reload of the routes has come; when the model is
 * loaded the label goes and the popup takes the size of the new tree.
 */
class ReloadIndicator implements ActionListener {
    private final DestinationTreePopup popup;
    private final JLabel label;
    private final DestinationTreeModel model;
    /**
     * Polls the model every 100 ms rather than listening to it.
     */
    private final Timer timer = new Timer(100, this);

    ReloadIndicator(DestinationTreePopup popup, JLabel label, int width, int height, DestinationTreeModel model) {
        this.popup = popup;
        this.label = label;
        this.model = model;
        label.setPreferredSize(new Dimension(width, height));
    }

    void start() {
        popup.getContentPane().add(label, BorderLayout.SOUTH);
        timer.start();
        // Runs one tick at once, so the percentage or the resize comes before the first 100 ms
        // have passed.
        actionPerformed(null);
    }

    public void actionPerformed(ActionEvent e) {
        if (model.isLoading()) {
            // For example, progress 0.456 shows as "46%".
            label.setText(Math.round(model.getProgress() * 100) + "%");
            return;
        }
        timer.stop();
        Container parent = label.getParent();
        // The label may have no parent already. It is removed only when it has one.
        if (parent != null) {
            parent.remove(label);
        }
        popup.resizeToFit();
    }
}

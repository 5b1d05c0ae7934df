package feature.farm;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import jclient.ClientContext;

import rallero.FarmConnection;

/**
 * The window of the session's market data farms: each farm connection and its state, as the
 * session's connection store holds them. It shows them again each time it is refreshed.
 */
public class FarmFrame extends JDialog {
    private final DefaultListModel connections = new DefaultListModel();

    public FarmFrame(Frame owner) {
        super(owner, "Data Farms", false);
        getContentPane().add(new JScrollPane(new JList(connections)), BorderLayout.CENTER);
        setSize(320, 200);
        setLocationRelativeTo(owner);
        refreshConnections();
    }

    /** shows the farms of the store as they are now */
    public void refreshConnections() {
        connections.clear();
        for (Iterator iterator = ClientContext.getInstance().getConnectionStore().getServices().iterator(); iterator.hasNext();) {
            FarmConnection farm = (FarmConnection) iterator.next();
            connections.addElement(farm.getFarm().getName() + " - " + farm.getStatus());
        }
    }
}

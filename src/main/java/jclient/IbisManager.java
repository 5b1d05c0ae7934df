package jclient;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The IBIS-B anchor window, which holds the IBIS-B quotes of the selected contract.
 */
public class IbisManager {
   private JFrame anchor;

   /** Opens the anchor window over the selected contract, or brings it to the front. */
   public void simulate() {
      // Built once; later calls only show it again, so its label keeps the contract selected when
      // it was built.
      if( anchor == null) {
         Instrument2 selected = ClientContext.getInstance().getSelection().getSelectedInstrument();
         anchor = new JFrame( "IBIS-B Anchor");
         anchor.getContentPane().add( new JLabel( selected == null ? "no contract selected" : selected.getDescription(), SwingConstants.CENTER));
         // On close the frame is disposed but still held, so the next call shows the same frame
         // again.
         anchor.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);
         anchor.setSize( 320, 200);
         anchor.setLocationRelativeTo( ClientContext.getMainFrame());
      }
      anchor.setVisible( true);
      anchor.toFront();
   }
}

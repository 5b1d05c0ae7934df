package feature.ctt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.MainWindowPage;

import trader.common.tag.DefaultLocationTag;

/**
 * The toolbar's CTT item: the CTT panel in a window of its own; closing the window stops its scan.
 */
public class CTTWindowPage implements MainWindowPage {

   public void open(ClientContext2 frame) {
      // A new feature for every open, so each window has its own panel and scan.
      final CTTFeature feature = new CTTFeature();
      final JFrame window = new JFrame(DefaultLocationTag.CTT.text());
      window.setName("CTT Window");
      // DISPOSE_ON_CLOSE is what makes windowClosed fire. Hiding the window instead would never
      // dispose the feature or stop its scan.
      window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      window.getContentPane().add(feature);
      window.addWindowListener(new WindowAdapter() {
         public void windowClosed(WindowEvent e) {
            feature.dispose();
         }
      });
      window.pack();
      // The window is centred on the active frame, or on the screen when that is null.
      window.setLocationRelativeTo(ClientContext.getInstance().getWindowManager().getActiveFrame());
      window.setVisible(true);
   }

   /** CTT trades muni bonds: a restricted session may not use it. */
   public boolean isRestricted() {
      return ClientContext.getInstance().isRestricted();
   }
}

package obtator.veldaren;

import javax.swing.JFileChooser;

/**
 * A file chooser opened in the given directory.
 */
public class FileChooser extends JFileChooser {

   public FileChooser( java.io.File directory) {
      super( directory);
   }

   public FileChooser( String directory) {
      // A null directory opens the user's default directory.
      super( directory);
   }
}

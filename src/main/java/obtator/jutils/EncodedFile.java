package obtator.jutils;

import java.io.File;

/**
 * A file the client keeps in its stored form; FileUtils.extract gives a working copy of it.
 */
public class EncodedFile {

   private final File file;

   public EncodedFile( String location) {
      // Holds only a path; the file need not exist until it is read.
      this.file = new File( location);
   }

   public File getFile() {
      return file;
   }
}

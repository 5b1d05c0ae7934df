package obtator.jutils;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

   /**
    * Remote files are fetched from this base URL (setting "obtator.download.url").
    */
   private static final String BASE_URL_PROPERTY = "obtator.download.url";

   public static void closeQuietly( Closeable c) {
      IoUtils.closeQuietly( c);
   }

   public static boolean exists( String path) {
      return new File( path).exists();
   }

   public static TransferStatus newStatus() {
      return new TransferStatus();
   }

   /**
    * Copies the stored file to target as it is; a missing file or a failed copy is recorded in status.
    */
   public static void extract( EncodedFile source, String target, TransferStatus status) {
      try {
         // An existing target is overwritten; a null status message stands for success.
         Files.copy( source.getFile().toPath(), new File( target).toPath(), StandardCopyOption.REPLACE_EXISTING);
         status.finish( null);
      } catch( Exception e) {
         status.finish( e.toString());
      }
   }

   public static DownloadStatus createDownloadStatus() {
      return new DownloadStatus();
   }

   /**
    * Downloads the named remote file into localFile; a failure is recorded in status.
    */
   public static void download( String name, String localFile, DownloadStatus status) {
      String base = System.getProperty( BASE_URL_PROPERTY);
      // With no download location set, the download fails before any network access.
      if( !AppState.isSet( base)) {
         status.fail( "No download location set");
         return;
      }
      File target = new File( localFile);
      // The download goes to a ".part" file; the target itself changes only when updateFile moves
      // it in.
      File tmp = new File( localFile + ".part");
      try( InputStream in = new URL( address( name)).openStream()) {
         // Missing parent folders are created only once the remote stream has opened.
         if( target.getParentFile() != null) {
            target.getParentFile().mkdirs();
         }
         Files.copy( in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
      } catch( Exception e) {
         // A partly written ".part" file is removed, so updateFile cannot move it in.
         tmp.delete();
         status.fail( e.toString());
         Diagnostics.warn( "Download of " + name + " failed: " + e);
      }
   }

   /**
    * Moves a completed download (file.part) into place over the file.
    */
   public static void updateFile( File file) {
      File part = new File( file.getPath() + ".part");
      // With no ".part" file there is nothing to install, and the current file is kept.
      if( !part.exists()) {
         return;
      }
      try {
         Files.move( part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
      } catch( Exception e) {
         // A failed move is only logged; the ".part" file stays for a later try.
         Diagnostics.warn( "Could not update " + file + ": " + e);
      }
   }

   /**
    * Reads the named file, a relative name taken inside dir, and tells the task how many bytes it
    * holds, or why it could not be read.
    */
   public static void loadFile( String dir, String name, FileLoadListener task) {
      File file = new File( name);
      // An absolute name ignores dir.
      if( !file.isAbsolute()) {
         file = new File( dir, name);
      }
      int bytesRead;
      try {
         // The whole file is read into memory just to count its bytes.
         bytesRead = Files.readAllBytes( file.toPath()).length;
      } catch( Exception e) {
         task.onMessage( "Could not read " + file + ": " + e);
         return;
      }
      task.onLoad( bytesRead);
   }

   /**
    * The address of the named remote file under the download location; the bare name when no
    * location is set.
    */
   public static String address( String name) {
      String base = System.getProperty( BASE_URL_PROPERTY);
      if( !AppState.isSet( base)) {
         // With no location set, the name is used as the address unchanged.
         return name;
      }
      // Base "dl/" or "dl" with name "a.txt" both give "dl/a.txt".
      return base.endsWith( "/") ? base + name : base + "/" + name;
   }

   /**
    * When the remote file last changed (milliseconds, as File.lastModified), 0 when the server does
    * not say; over HTTP only the headers are asked for.
    */
   public static long lastModified( trader.common.RemoteFile file) throws java.io.IOException {
      java.net.URLConnection connection = new URL( file.getAddress()).openConnection();
      // Only HTTP connections switch to HEAD; other protocols make a normal request.
      if( connection instanceof java.net.HttpURLConnection) {
         ((java.net.HttpURLConnection) connection).setRequestMethod( "HEAD");
      }
      try {
         return connection.getLastModified();
      } finally {
         // Disconnects even when reading the header throws.
         if( connection instanceof java.net.HttpURLConnection) {
            ((java.net.HttpURLConnection) connection).disconnect();
         }
      }
   }
}

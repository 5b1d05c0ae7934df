package obtator.jutils;

/**
 * Told the outcome of loading a file: the number of bytes read, or a message saying why it could not be read.
 */
public abstract class FileLoadListener {

   public abstract void onMessage( String message);

   /**
    * The count is the file's whole length; an empty file gives zero.
    */
   public abstract void onLoad( int bytesRead);
}

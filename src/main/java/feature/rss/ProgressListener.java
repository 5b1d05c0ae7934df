/*
 * Receives progress as an id, a count and text, or plain messages.
 */
package feature.rss;

public interface ProgressListener {
   void onProgress(int id, int count, String text);

   void onMessage(String text);
}

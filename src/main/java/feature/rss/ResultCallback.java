/*
 * Receives a result text plus a detail string; NullNewsEntry passes a null detail.
 */
package feature.rss;

public interface ResultCallback {
   void onResult(String text, String detail);
}

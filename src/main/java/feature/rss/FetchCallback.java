/*
 * Single-method callback that is handed a ResultCallback through onFetched.
 */
package feature.rss;

public interface FetchCallback {
   void onFetched(ResultCallback result);
}

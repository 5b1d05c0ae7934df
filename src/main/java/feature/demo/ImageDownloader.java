/*
 * Fetches one popup image with a conditional GET. The local file's modification time is sent as
 * If-Modified-Since, and the body is written to the target directory only on a 200 response. A 304
 * leaves the existing copy as it is. Every failure is logged rather than thrown.
 */
package feature.demo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import jutils.Log;

import obtator.jutils.HttpRequest;

public class ImageDownloader {
    public static void downloadImage(String baseUrl, String imageName, String targetDir) {
        int sup = PopupManager.suspended;

        try {
            // The name is appended as is, so baseUrl and targetDir must already end with their own
            // separators.
            String finalUrl = baseUrl + imageName;

            HttpRequest httpConnection = new HttpRequest(finalUrl);
            HttpURLConnection con = httpConnection.open();
            con.setDoOutput(true);
            con.setRequestMethod("GET");
            // Both timeouts are 10 seconds; an expiry arrives as SocketTimeoutException and is
            // only logged below.
            con.setReadTimeout(10000);
            con.setConnectTimeout(10000);
            File finalfile = new File(targetDir + imageName);
            // Lets the server answer 304 with no body when the stored image is current.
            con.setIfModifiedSince(finalfile.lastModified());
            int responseCode = con.getResponseCode();
            int expectedCode = HttpURLConnection.HTTP_OK;

            if (sup == 0) {
                if (responseCode == expectedCode) {
                    boolean complete = false;
                    try {
                        // Copies the body in 4 KB chunks straight into the target file, replacing
                        // any older copy.
                        try (InputStream in = con.getInputStream();
                                FileOutputStream out = new FileOutputStream(finalfile)) {
                            byte buff[] = new byte[4096];
                            int len = in.read(buff);
                            long downloadedSize = 0;

                            while (len > 0) {
                                out.write(buff, 0, len);
                                len = in.read(buff);
                                downloadedSize += len;
                            }
                        }
                        // Reached only when the copy finished without throwing; otherwise the
                        // finally block deletes the partial file, so its fresh timestamp is not
                        // later sent as If-Modified-Since for a broken image.
                        complete = true;
                    } finally {
                        if (!complete) {
                            finalfile.delete();
                        }
                    }
                    // Returning here skips the status check below after a successful write.
                    return;
                }
                responseCode = con.getResponseCode();
                expectedCode = HttpURLConnection.HTTP_NOT_MODIFIED;
            }
            // Any status other than the expected one (200, or 304 on the second pass) is only
            // logged as a warning.
            if (responseCode != expectedCode) {
                Log.warn("http image loader: response code " + con.getResponseCode());
            }
        } catch (SocketTimeoutException ste) {
            Log.error("http image loader: timeout exception " + " " + baseUrl);
        } catch (Exception e) {
            // Covers I/O errors during the copy as well, so callers never receive an exception
            // from this method.
            Log.error("http image loader: " + e.getMessage());
        }
    }
}

/*
 * Posts a file's raw bytes to the server URL, naming the user and the file in URL-encoded query
 * parameters, and throws an IOException on any non-2xx status.
 */
package jclient;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

/** Sends a file to an upload server: an HTTP POST of its bytes, named by user and file name. */
public class FileUploader {
    public static void upload(String userName, File file, String server) throws IOException {
        // A null user name goes out as an empty user parameter.
        URL url = new URL(server + "?user=" + URLEncoder.encode(userName == null ? "" : userName, "UTF-8")
                + "&file=" + URLEncoder.encode(file.getName(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        // Closing the stream ends the request body before the status is read below.
        try (OutputStream out = connection.getOutputStream()) {
            Files.copy(file.toPath(), out);
        }
        int code = connection.getResponseCode();
        connection.disconnect();
        // Integer division keeps only the status class: 204 gives 2 and passes, 302 gives 3 and
        // throws.
        if (code / 100 != 2) {
            throw new IOException("upload of " + file + " to " + server + " refused: HTTP " + code);
        }
    }
}

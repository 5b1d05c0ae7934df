/*
 * Serves a 5000-byte image from a local HttpServer and checks that ImageDownloader.downloadImage
 * writes exactly those bytes into the target folder under the popup's image name.
 */
package feature.demo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class ImageDownloaderTest {

	@Test
	void downloadsThePopupImageIntoTheFolder(@TempDir Path dir) throws Exception {
		byte[] image = new byte[5000];
		for (int i = 0; i < image.length; i++) {
			// The byte cast wraps, so the data cycles through all 256 values, which would expose
			// any lost, shifted or truncated bytes.
			image[i] = (byte)i;
		}
		// Port 0 lets the system choose a free port, which is read back when the base URL is
		// built.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/demo/popups/chart.png", exchange -> {
			exchange.sendResponseHeaders(200, image.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(image);
			}
		});
		server.start();
		try {
			String base = "http://localhost:" + server.getAddress().getPort() + "/demo/popups/";
			// The folder is passed as a string with a trailing slash; the file is expected at
			// dir/chart.png.
			ImageDownloader.downloadImage(base, DemoPopup.CHART.imageName(), dir.toString() + "/");
			assertArrayEquals(image, Files.readAllBytes(dir.resolve("chart.png")));
		} finally {
			server.stop(0);
		}
	}
}

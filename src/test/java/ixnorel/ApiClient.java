package ixnorel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The API socket as the tests' client programs speak it: fields ended by a zero byte. */
final class ApiClient {
    private ApiClient() {
    }

    static void send(OutputStream out, Object... fields) throws IOException {
        StringBuilder message = new StringBuilder();
        for (Object field : fields) {
            message.append(field).append('\0');
        }
        out.write(message.toString().getBytes(StandardCharsets.US_ASCII));
    }

    static Socket connect(int port) throws Exception {
        for (int i = 0; i < 50; i++) {
            try {
                return new Socket("localhost", port);
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        return new Socket("localhost", port);
    }

    static String readField(InputStream in) throws IOException {
        StringBuilder field = new StringBuilder();
        for (int ch = in.read(); ch > 0; ch = in.read()) {
            field.append((char) ch);
        }
        return field.toString();
    }
}

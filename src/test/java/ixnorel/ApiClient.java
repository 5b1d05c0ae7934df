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

    /**
     * Has the API server listen on the port: the context reads api.port once, when its settings are made,
     * so the context the tests share takes the port too (the default one may be another program's).
     */
    static void usePort(int port) throws Exception {
        System.setProperty("api.port", Integer.toString(port));
        java.lang.reflect.Field apiPort = belvalio.SystemSettings.class.getDeclaredField("m_apiPort");
        apiPort.setAccessible(true);
        apiPort.setInt(jclient.ClientContext.getInstance().getSettings().getSystemSettings(), port);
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

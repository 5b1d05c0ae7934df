/*
 * Run as a named thread, it creates a SecureRandom, draws one int so seeding happens in this
 * thread, and initializes an SSL context with that random; the context is then dropped, and any
 * exception is only logged.
 */
package trader.exercise.data;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import jutils.Log;

public class SslInitThread extends Thread {
    public SslInitThread() {
        super("Exercise-RndGenerator");
    }

    @Override
    public void run() {
    try {
        // seed a SecureRandom and initialize an SSL context with it in this thread
        Log.debug("Option Exercise SSL security init started");
        final SecureRandom secure = new SecureRandom();
        secure.nextInt();

        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, null, secure);
        Log.debug("Option Exercise SSL security init done");
    } catch (Exception e) {
        Log.error("Pseudo random number generation error.", e);
    }
    }
}

package feature.ssoserver;

import java.util.Properties;
import java.util.function.Consumer;

/**
 * A stand-in for the broker's single sign-on service, which is not rebuilt (see the README).
 * Single sign-on for the broker's sites: hands a caller the connection properties of an action's
 * page, its address under "URL" (the setting of SsoAction.url, so a run points it at this machine)
 * and every other entry a request header the page expects.
 */
public class SsoService {

    /** Answers the action's properties to the callback. */
    public void request(SsoAction action, Consumer<Properties> callback) {
        Properties properties = new Properties();
        // URL is the only entry, so the callback gets no request headers.
        properties.setProperty("URL", action.url());
        // Answered at once, on the caller's thread.
        callback.accept(properties);
    }
}

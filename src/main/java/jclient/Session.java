package jclient;

/**
 * The logged-on session as messages see it: whether there is one, and the settings that choose the
 * texts messages are shown in.
 */
public class Session {
    /**
     * One instance for the process; current() returns it whether or not a session is connected.
     */
    private static final Session CURRENT = new Session();

    private final Settings settings = new Settings();

    /** true while the client is connected on a session */
    public static boolean exists() {
        // getInstance is reached only when isAvailable is true, so this is false before a context
        // exists.
        return ClientContext.isAvailable() && ClientContext.getInstance().isConnected();
    }

    public static Session current() {
        return CURRENT;
    }

    public Settings settings() {
        return settings;
    }

    /** the session's settings */
    public static class Settings {
        private final MessageSettings messages = new MessageSettings();

        public MessageSettings messages() {
            return messages;
        }
    }

    /** which texts messages are given in: the system language's, and the user's language's */
    public static class MessageSettings {
        private boolean systemText;
        /**
         * Until set, messages use the localized text and not the system text.
         */
        private boolean localizedText = true;

        public boolean useSystemText() {
            return systemText;
        }

        public void setUseSystemText(boolean use) {
            systemText = use;
        }

        public boolean useLocalizedText() {
            return localizedText;
        }

        public void setUseLocalizedText(boolean use) {
            localizedText = use;
        }
    }
}

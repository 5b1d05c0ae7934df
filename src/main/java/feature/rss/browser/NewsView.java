package feature.rss.browser;

/**
 * A news view whose settings are kept with its page: it saves them into the page's content and
 * reloads itself from them.
 */
public interface NewsView {
    /**
     * Writes into the page's content what reloadPanel later reads back.
     */
    void saveSettings();

    void reloadPanel();
}

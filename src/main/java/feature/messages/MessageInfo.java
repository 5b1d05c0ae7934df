package feature.messages;

/**
 * A server message ready to show: its code, the details as text and as HTML, and its title.
 */
public class MessageInfo {
    private final String m_code;
    private final String m_details;
    private final String m_htmlDetails;
    private final String m_title;

    /**
     * Values are stored exactly as given, nulls included. Nothing changes them later, and the
     * getters return them unchanged.
     */
    public MessageInfo(String code, String details, String htmlDetails, String title) {
        m_code = code;
        m_details = details;
        m_htmlDetails = htmlDetails;
        m_title = title;
    }

    public String getCode() {
        return m_code;
    }

    public String getDetails() {
        return m_details;
    }

    public String getHtmlDetails() {
        return m_htmlDetails;
    }

    public String getTitle() {
        return m_title;
    }
}

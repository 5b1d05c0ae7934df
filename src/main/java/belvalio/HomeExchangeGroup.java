package belvalio;

import jxmlable.DontObfuscate;

/** A group of exchanges the server offers, such as "USSTK"; the home group is the user's own market */
public class HomeExchangeGroup implements DontObfuscate {
    private String m_name;
    private String m_value;
    private boolean m_home;

    /** For XmlParser, which fills the fields from the settings file */
    private HomeExchangeGroup() {
    }

    /**
     * Fields are stored as given; nothing is checked for null.
     */
    public HomeExchangeGroup(String name, String value, boolean home) {
        m_name = name;
        m_value = value;
        m_home = home;
    }
}

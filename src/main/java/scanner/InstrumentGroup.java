package scanner;

import jxmlable.DontObfuscate;

/**
 * A group of instruments of the scan parameters (such as the stocks of several regions); its
 * members name it by id or by name.
 */
public class InstrumentGroup implements DontObfuscate {
    private String m_id;
    private String m_code;
    private String m_name;
    private String m_description;

    /**
     * The fields have no initializers and no setters here, so each may be null when the parameters
     * leave it out.
     */
    public String getId() {
        return m_id;
    }

    public String getCode() {
        return m_code;
    }

    public String getName() {
        return m_name;
    }

    public String getDescription() {
        return m_description;
    }
}

package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a ticker column: its type code, a display text, and the values set on it in order
 * (symbol, source name, database index).
 */
public class TickerEntry {
    private List<Object> m_values = new ArrayList<Object>();
    private int m_type;
    private String m_text;

    public void set(String value) {
        // Values are appended in call order; nothing is replaced.
        m_values.add(value);
    }

    public void set(int value) {
        m_values.add(Integer.valueOf(value));
    }

    public List<Object> getValues() {
        return m_values;
    }

    public int getType() {
        return m_type;
    }

    public void setType(int type) {
        m_type = type;
    }

    public String getText() {
        // Text that was set wins. Otherwise the first value as a string, or "" when there are no
        // values.
        return m_text != null ? m_text : (m_values.isEmpty() ? "" : String.valueOf(m_values.get(0)));
    }

    public void setText(String text) {
        m_text = text;
    }
}

package jsecdef;

import java.util.ArrayList;
import java.util.List;

/**
 * The waits for the definition of one contract, in the order they were made.
 */
public class SecDefRequestList {
    /**
     * Holds only SecDefRequest entries, which request casts back.
     */
    private final List m_requests = new ArrayList();

    public void add(SecDefRequest request) {
        m_requests.add(request);
    }

    public int count() {
        return m_requests.size();
    }

    /**
     * index runs from 0 to count() - 1.
     */
    public SecDefRequest request(int index) {
        return (SecDefRequest) m_requests.get(index);
    }
}

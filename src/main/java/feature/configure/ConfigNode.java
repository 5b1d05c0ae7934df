package feature.configure;

/**
 * A node of the settings tree: its id opens its page, its name is shown in the tree.
 */
public class ConfigNode extends javax.swing.tree.DefaultMutableTreeNode {
    private final String m_id;
    private final String m_name;

    public ConfigNode(String id, String name) {
        // The user object is the name, so the tree shows the name and never the id.
        super(name);
        m_id = id;
        m_name = name;
    }

    public String getId() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    @Override
    public String toString() {
        return m_name;
    }
}

package trader.workspace.predefined.bundle.components;

/**
 * The side panel's details of the selected bundle: title, description and, in the footer, the
 * path it is read from.
 */
public class BundleDetailPanel extends BundleInfoPanel {
    /**
     * The path is shown exactly as given.
     */
    public void setPath(String path) {
        setFooter(path);
    }
}

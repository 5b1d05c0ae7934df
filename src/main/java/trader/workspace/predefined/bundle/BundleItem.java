package trader.workspace.predefined.bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;


import org.w3c.dom.Element;

import belvalio.Settings;

import jutils.Log;

import jxmlable.XmlParser;

import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspace;

/**
 * A workspace bundle: a settings file whose root element may carry a title, description and
 * status for the chooser.
 */
public class BundleItem {
    private final String path;
    private final String name;
    private String title;
    private String description;
    private String status;

    public BundleItem(File file) {
        this.path = file.getPath();
        String fileName = file.getName();
        // The suffix test ignores case: "Trading.XML" gives "Trading"; other names are kept whole.
        this.name = fileName.toLowerCase().endsWith(".xml") ? fileName.substring(0, fileName.length() - 4) : fileName;
        // Set before parsing so a failed parse still leaves the file name as the title;
        // description and status then stay null.
        this.title = name;
        try {
            Element root = jxmlable.Util.parseDocument(new org.xml.sax.InputSource(file.toURI().toString())).getDocumentElement();
            if (root.hasAttribute("title")) {
                title = root.getAttribute("title");
            }
            // DOM gives an empty string for a missing attribute, so after a good parse description
            // is never null, while status is null when absent.
            description = root.getAttribute("description");
            status = root.hasAttribute("status") ? root.getAttribute("status") : null;
        } catch (Exception e) {
            // an unreadable bundle is listed with its file name; its path is then not valid
            Log.warn("Unreadable workspace bundle " + path + ": " + e.getMessage());
        }
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    /**
     * Reads the bundle's settings into the given settings themselves, so the parts of them the windows
     * already hold (as the main window's toolbar) take the bundle's; its window contents set up as
     * those of a settings file read at start. On a read error they stay as they were.
     */
    public Settings applyTo(Settings settings) {
        try (InputStream in = new FileInputStream(path); InputStream again = new FileInputStream(path)) {
            // The first parse goes into a throwaway Settings, so a file that fails fails there,
            // before the caller's settings are touched; each parse needs its own stream.
            XmlParser.parse(new Settings(), in);
            XmlParser.parse(settings, again);
        } catch (Exception e) {
            Log.error("Error reading workspace bundle " + path, e);
            return settings;
        }
        // Runs only after both parses succeeded.
        settings.getWindowsSettings().initializeExecutionWindow();
        return settings;
    }

    /** The window layout the bundle opens with: the market layout under the bundle's title. */
    public Workspace getWorkspace() {
        // Every bundle opens the MARKET layout, whatever its file holds; only the title differs.
        return PredefinedWorkspace.MARKET.createWorkspace(title);
    }

    @Override
    public boolean equals(Object o) {
        // Equal by path string as given, so two spellings of one file compare unequal.
        return o instanceof BundleItem && ((BundleItem)o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}

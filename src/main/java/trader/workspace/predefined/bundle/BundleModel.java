/*
 * Lists the workspace bundles kept as files in a folder under the settings directory. create
 * builds the model for that folder and scans it at once; reload replaces the item array with one
 * BundleItem per .xml file. reload, getItems and contains are synchronized on the model.
 */
package trader.workspace.predefined.bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.ClientContext;

import jutils.Log;

/**
 * The workspace bundles found in the "bundles" folder of the settings directory.
 */
public class BundleModel {
    private static final String BUNDLE_DIR = "bundles";

    private final File dir;
    private BundleItem[] items = new BundleItem[0];

    private BundleModel(File dir) {
        this.dir = dir;
    }

    public static BundleModel create() {
        BundleModel model = new BundleModel(new File(ClientContext.getInstance().getSettingsDir(), BUNDLE_DIR));
        model.reload();
        return model;
    }

    /** Scans the folder again, in file name order. */
    public synchronized void reload() {
        // listFiles gives null when the folder is missing or can't be read; the list then ends up
        // empty instead of failing.
        File[] files = dir.listFiles();
        List<BundleItem> found = new ArrayList<BundleItem>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                // The suffix check ignores case, so "A.XML" counts, and folders with that suffix
                // are skipped.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".xml")) {
                    found.add(new BundleItem(file));
                }
            }
        }
        // The array is replaced whole, so an array handed out earlier by getItems keeps the old
        // list.
        items = found.toArray(new BundleItem[found.size()]);
    }

    public synchronized BundleItem[] getItems() {
        return items;
    }

    public synchronized boolean contains(BundleItem item) {
        // Uses BundleItem.equals, which compares paths, so a new item for the same file counts as
        // contained.
        return Arrays.asList(items).contains(item);
    }

    /** A bundle can be loaded only from a readable file. */
    public static boolean isValidPath(String path) {
        if (Log.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }
}

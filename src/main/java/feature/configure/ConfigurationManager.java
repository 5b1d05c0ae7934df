package feature.configure;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.ClientContext;

import ji18n.Language;

import jcolumn.Layout;

/**
 * The configurations of the session by name, each of a plugin type (the kind of page that edits
 * it).
 */
public class ConfigurationManager {
	/**
	 * Both maps are keyed by element name and change together in register, under this object's
	 * lock.
	 */
	private final Map elements = new HashMap();
	private final Map types = new HashMap();

	public synchronized void register(String type, ConfigurationElement element) {
		elements.put(element.getName(), element);
		// Registering the same name again replaces both the element and its type.
		types.put(element.getName(), type);
	}

	/** The name of the configuration if one of that name and type is registered, else null. */
	public synchronized String getConfigName(String name, String type) {
		// A null type throws; an unregistered name gives null because its stored type is null.
		return type.equals(types.get(name)) ? name : null;
	}

	public synchronized ConfigurationElement getElement(String name) {
		return (ConfigurationElement) elements.get(name);
	}

	/** The page of the configuration dialog that lists the page layouts besides the default. */
	public static final String OTHER_LAYOUTS = "OtherLayouts";

	/** A layout made by prepareNewLayout that the next NEW_LAYOUT opening edits, or null. */
	private Layout newLayout;

	/** The title of a configuration page, as its window shows it. */
	public String getTitle(String page) {
		return Language.get("Global_Configuration") + " - " + Language.get(page);
	}

	/** Makes a blank layout, under a name no layout holds yet, for the next opening to edit. */
	public synchronized void prepareNewLayout() {
		jcolumn.ArLayout layouts = ClientContext.getInstance().getLayouts();
		// Counts up from 1 to the first free number, e.g. with numbers 1 and 2 taken it picks 3.
		int n = 1;
		while (layouts.findLayout(Language.get("Layout") + " " + n) != null) {
			n++;
		}
		// Only made here, not added to the layouts. A second call replaces a layout not yet used.
		newLayout = new Layout(Language.get("Layout") + " " + n);
	}

	/**
	 * Opens the page over a modal dialog. With NEW_LAYOUT on the layouts page the prepared layout is
	 * edited, and joins the layouts when its editor is confirmed; other pages open in the
	 * configuration dialog.
	 */
	public void showInDialog(String page, JDialog owner, ConfigurationCommand command) {
		Layout layout;
		// Taken and cleared under the lock, so a prepared layout serves one opening only, and is
		// dropped even when that opening is for another page.
		synchronized (this) {
			layout = newLayout;
			newLayout = null;
		}
		if (OTHER_LAYOUTS.equals(page) && command == ConfigurationCommand.NEW_LAYOUT && layout != null) {
			// The layout joins the list only when its editor is confirmed; otherwise it is
			// dropped.
			if (new jcolumn.LayoutDialog(owner, layout, layout.getName()).showDialog()) {
				ClientContext.getInstance().getLayouts().add(layout);
			}
			return;
		}
		open(page);
	}

	/** Opens the page in the configuration dialog of the client's main window. */
	public void showInFrame(String page, JFrame frame) {
		open(page);
	}

	private void open(String page) {
		ConfigDialog dialog = ClientContext.getInstance().getConfigDialog();
		// Reloads first, so the dialog opens on current values and not on edits left by a cancel.
		dialog.reset();
		dialog.open(page, null);
	}
}

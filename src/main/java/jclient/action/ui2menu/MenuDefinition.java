package jclient.action.ui2menu;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext2;
import jclient.action.BrowserLauncher;
import jclient.action.DynamicMenu;
import jclient.action.MainMenu;
import jclient.action.MenuRegistry;

import jutils.FilterNode;
import jutils.Log;

import obtator.trader.common.url.UrlFactory;

import trader.common.tag.Tag;

/**
 * A menu definition: key=value lines that MenuLineParser turns into the items of a DynamicMenu.
 * "submenu=Title" ... "endsubmenu" nest a menu, "deprecated" ... "enddeprecated" are skipped,
 * "headerSeparator=Title" and "emptySeparator" divide it, "Name=address" is a link opened in the
 * browser (an address starting with '/' is a page of the web site), "customerservice=place: number;
 * ..." the table of the customer service numbers, "acctmgmt/ACTION=Name" an
 * account management page and "address=View System Status" the system status page; the last two
 * go to the Help menu itself.
 */
public class MenuDefinition
{
	/** the Help menu's definition, shipped with the program */
	static final String SUPPORT_MENU = "/jclient/action/ui2menu/support-menu.txt";

	/**
	 * Keys listed here are handed out through getIgnoredKeys.
	 */
	private static final String[] IGNORED_KEYS = { "version" };

	/**
	 * Holds the lines as Strings; populate casts each one back.
	 */
	private final Object[] lines;
	private MenuRegistry registry;

	public MenuDefinition(Object[] lines)
	{
		this.lines = lines;
	}

	/** The definition in the resource, or an empty one when it cannot be read. */
	static MenuDefinition read(String resource)
	{
		List<String> lines = new ArrayList<String>();
		// getResourceAsStream gives null for a missing resource; the definition is then empty, not
		// an error.
		try (InputStream in = MenuDefinition.class.getResourceAsStream(resource))
		{
			if (in != null)
			{
				// Read as UTF-8 whatever the platform's default charset is.
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				for (String line = reader.readLine(); line != null; line = reader.readLine())
				{
					lines.add(line);
				}
			}
		}
		catch (Exception e)
		{
			// A failure part way through is logged, and the lines read before it are still kept.
			Log.logException(e);
		}
		return new MenuDefinition(lines.toArray());
	}

	public void setRegistry(MenuRegistry registry)
	{
		this.registry = registry;
	}

	/** Adds the definition's items to the menu, line by line in order. */
	public void populate(DynamicMenu menu)
	{
		MenuLineParser parser = new MenuLineParser(this, menu);
		for (Object line : lines)
		{
			// Order matters: submenu and separator lines shape where the lines after them go.
			parser.handleLine((String) line);
		}
	}

	static String[] getIgnoredKeys()
	{
		return IGNORED_KEYS;
	}

	static void assignRegistry(MenuDefinition owner, MenuRegistry registry)
	{
		owner.registry = registry;
	}

	static MenuRegistry registryOf(MenuDefinition owner)
	{
		return owner.registry;
	}

	static DynamicMenu createSubmenu(MenuDefinition owner, ClientContext2 clientContext2, String title)
	{
		// Each call makes a new, empty menu with the title.
		return new DynamicMenu(clientContext2, title);
	}

	/** The page's address: one starting with '/' is on the web site. */
	static String toUrl(String address)
	{
		return address.startsWith("/") ? UrlFactory.instance().buildUrl(address) : address;
	}

	/**
	 * Handles the lines that are items: links get an item in the menu; the status and account
	 * management lines were given to the Help menu already. False for any other line.
	 */
	static boolean handleKey(MenuDefinition owner, String keyval, DynamicMenu menu, FilterNode node)
	{
		// The status line is matched on its value and account lines on the key prefix; they are
		// reported as handled but add nothing here, as the Help menu adds them itself.
		if ("View System Status".equals(node.getValue()) || keyval.startsWith("acctmgmt"))
		{
			return true;
		}
		if ("customerservice".equals(keyval))
		{
			// The whole value, "place: number; ...", becomes one customer service item.
			menu.add(new MainMenu(menu.getClientContext2()).createCustomerServiceItem(new Tag("Customer_Service").text(), node.getValue()));
			return true;
		}
		String address = node.getValue();
		// Only http addresses and site paths become links; any other value returns false and is
		// left to the caller.
		if (BrowserLauncher.isHttpUrl(address) || address.startsWith("/"))
		{
			// The item keeps the line's key as its title, with the address resolved by toUrl.
			menu.add(new MainMenu(menu.getClientContext2()).createLinkItem(new FilterNode(node.getKey(), toUrl(address))));
			return true;
		}
		return false;
	}
}

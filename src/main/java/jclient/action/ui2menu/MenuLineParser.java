/*
 * Parses menu definition lines, one per call, into a DynamicMenu. Each line becomes a key/value
 * node. The parser keeps state across calls so it can collect submenu blocks and skip deprecated
 * blocks. Other keys go to MenuDefinition.handleKey first, then to the header and separator keys.
 * Lines whose value or key marks a status or account-management entry also feed the SupportMenu
 * found in the owner's registry.
 */
package jclient.action.ui2menu;

import java.util.Arrays;

import jclient.action.DynamicMenu;
import jclient.action.KeyValueParser;

import jutils.ArString;
import jutils.FilterNode;
import jutils.Log;

import obtator.jutils.LineHandler;

class MenuLineParser implements LineHandler
{
	/**
	 * State carried between handleLine calls. submenuLines and submenuTitle are non-null only
	 * while inSubmenu is true.
	 */
	boolean inSubmenu;
	boolean inDeprecated;
	ArString submenuLines;
	String submenuTitle;

	final DynamicMenu menu;
	final MenuDefinition owner;

	MenuLineParser(MenuDefinition owner, DynamicMenu menu) 
	{
		this.owner = owner;
		this.menu = menu;
		inSubmenu = false;
		inDeprecated = false;
	}

	@Override
	public void handleLine(String line)
	{
		FilterNode node = KeyValueParser.parse(line);
		String keyval = node.getKey();
		if (!Log.hasText(keyval))
		{
			return;
		}
		// Keys are lowercased here, so every later comparison on keyval ignores case. The acctmgmt
		// test below uses the original key instead.
		keyval = node.getKey().toLowerCase();
		if (Arrays.asList(MenuDefinition.getIgnoredKeys()).contains(keyval))
		{
			return;
		}
		// The status and account checks run before the submenu and deprecated checks, so they also
		// fire for lines inside those blocks.
		if ("View System Status".equals(node.getValue()))
		{
			if (menu.getClientContext2() != null)
			{
				MenuDefinition.assignRegistry(owner, menu.getClientContext2().getMenuRegistry());
			}
			SupportMenu menuItem = (SupportMenu) MenuDefinition.registryOf(owner).get(SupportMenu.class);
			if (menuItem != null)
			{
				menuItem.addStatusItem(keyval);
			}
		}
		if (node.getKey().startsWith("acctmgmt"))
		{
			if (menu.getClientContext2() != null)
			{
				MenuDefinition.assignRegistry(owner, menu.getClientContext2().getMenuRegistry());
			}
			SupportMenu masterMenu = (SupportMenu) MenuDefinition.registryOf(owner).get(SupportMenu.class);
			if (masterMenu != null)
			{
				// The item name is the part of the key after its last slash: acctmgmt/statements
				// gives statements. With no slash, lastIndexOf returns -1, so the whole key is
				// used.
				masterMenu.addAccountManagementItem(node.getKey().substring(node.getKey().lastIndexOf("/") + 1));
			}
		}
		if (inSubmenu)
		{
			// The first endsubmenu ends collection. The gathered lines are parsed by a new
			// MenuDefinition that shares the owner's registry, and the result is added as a single
			// submenu.
			if ("endsubmenu".equals(keyval))
			{
				inSubmenu = false;
				MenuDefinition parser = new MenuDefinition(submenuLines.toArray());
				parser.setRegistry(MenuDefinition.registryOf(owner));
				DynamicMenu submenu = MenuDefinition.createSubmenu(owner, menu.getClientContext2(), submenuTitle);
				parser.populate(submenu);
				menu.add(submenu);
				submenuLines = null;
				submenuTitle = null;
				return;
			}
			// The raw line is stored, so the nested MenuDefinition parses it again from the start.
			submenuLines.add(line);
			return;
		}
		if (inDeprecated)
		{
			// Deprecated blocks do not nest: the first enddeprecated resumes normal parsing.
			if ("enddeprecated".equals(keyval))
			{
				inDeprecated=false;
			}
			return;
		}
		if ("deprecated".equals(keyval))
		{
			inDeprecated = true;
			return;
		}
		if ("submenu".equals(keyval))
		{
			inSubmenu = true;
			submenuTitle = node.getValue();
			submenuLines = new ArString();
			return;
		}
		// MenuDefinition.handleKey gets the first claim on a key; header and empty separators are
		// tried only when it returns false.
		if (MenuDefinition.handleKey(owner, keyval, menu, node))
		{
			return;
		}
		if ("headerSeparator".equalsIgnoreCase(keyval))
		{
			menu.addHeader(node.getValue());
			return;
		}
		if ("emptySeparator".equalsIgnoreCase(keyval))
		{
			menu.addSeparator();
			return;
		}
		String errMsg = "Uknown keyValue combination:"+node; //$NON-NLS-1$
		// An unknown key is logged and its line dropped; parsing continues with the next line.
		Log.logError(errMsg);
	}
}

/*
 * Keeps one static registry of JTables and runs visitors over it. register adds a non-null table
 * to the shared ObjectRegistry and then configures it. forEachTable walks the registry on the
 * calling thread and skips null entries, while run posts that same walk to the Swing event queue.
 */
package jtable.basic;

import java.util.Iterator;

import javax.swing.JTable;

import obtator.jutils.ObjectRegistry;

public class TableTaskRunner
{
	private static final ObjectRegistry registeredTables;

	public static void register(final JTable table)
	{
		if(!TableView.debugMode)
		{
			if(table == null)
			{
				return;
			}
			TableTaskRunner.registeredTables.add(table);
		}
		// When debugMode is set, the table is configured without being registered, and this
		// happens even if it is null.
		TableConfigurer.configure(table);
	}

	public static boolean isRegistered(final JTable table)
	{
		return TableTaskRunner.registeredTables.contains(table);
	}

	public static void forEachTable(final TableVisitor visitor)
	{
		final Iterator<Object> iterator = (Iterator<Object>)TableTaskRunner.registeredTables.iterator();
		while(iterator.hasNext())
		{
			final JTable table;
			if((table = (JTable)iterator.next()) == null)
			{
				continue;
			}
			visitor.visit(table);
		}
	}

	/** Runs the visitor over every registered table on the event thread. */
	public static void run(final TableVisitor visitor)
	{
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				forEachTable(visitor);
			}
		});
	}

	static {
		registeredTables = new ObjectRegistry();
	}
}

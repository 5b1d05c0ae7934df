package jtable.overline;

import javax.swing.table.TableColumnModel;

import jtable.basic.TableInfo;
import jtable.basic.TableView;
import jtable.jtsrow.TableRow;

/**
 * An overline type that makes its overlines from the data of a provider (ratings, events,
 * fundamentals, or none).
 */
public abstract class OverlineProvider extends BaseOverlineType {

	/** the row's overline in the view, or null when it has none yet */
	public abstract Overline findOverline(TableView tableView, TableRow row);

	/** the row's overline in the view, made when the row needs one */
	public abstract Overline getOrCreateOverline(TableView tableView, TableRow row);

	/** the renderer that shows the overlines over the table */
	public abstract OverlineRenderer createRenderer(TableInfo tableInfo);

	/** where the overlines lie over the view's columns */
	public abstract OverlineBounds measureColumns(TableView tableView, TableColumnModel columnModel);
}

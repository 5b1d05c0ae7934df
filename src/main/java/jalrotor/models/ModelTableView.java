package jalrotor.models;

import jtable.basic.TableColumnList;
import jtable.basic.TableView;

/**
 * The table of an account's models: one ModelValue row an account, a column a model.
 */
public class ModelTableView extends TableView {
	public ModelTableView( TableColumnList columns) {
		super( columns);
	}
}

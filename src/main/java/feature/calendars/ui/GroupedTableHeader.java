package feature.calendars.ui;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The header of a calendar table, whose columns may be grouped under a common title: each column
 * of a group shows the group's title above its own name.
 */
public class GroupedTableHeader extends JTableHeader {

    private final List<HeaderGroup> groups = new ArrayList<HeaderGroup>();

    public GroupedTableHeader(TableColumnModel columnModel) {
        super(columnModel);
    }

    public void addGroup(HeaderGroup group) {
        groups.add(group);
    }

    /** Puts each grouped column's title under its group's; columns outside a group keep theirs. */
    public void layoutGroups() {
        // Call this once, after every group is added. Each call wraps the current header value
        // again, so a second call puts the group title in twice.
        Enumeration<TableColumn> columns = getColumnModel().getColumns();
        while (columns.hasMoreElements()) {
            TableColumn column = columns.nextElement();
            for (HeaderGroup group : groups) {
                // Groups match by model index, so a column moved in the view stays under its
                // group. When groups overlap, the first one added wins.
                if (group.contains(column.getModelIndex())) {
                    column.setHeaderValue("<html><center>" + group.getTitle() + "<br>" + column.getHeaderValue()
                            + "</center></html>");
                    break;
                }
            }
        }
    }
}

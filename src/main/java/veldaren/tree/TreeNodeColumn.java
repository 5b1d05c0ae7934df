package veldaren.tree;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;
import jtable.row.TreeNode;

import veldaren.table.tree.TreeTableModel;

import trader.common.IconKey;

/**
 * A column that displays a tree-like structure that can be expanded and
 * collapsed.
 * 
 */
public abstract class TreeNodeColumn extends NonEditableColumn {

    /**
     * Indent of first level.
     */
    private static final int INDENT_BASE = 5;

    /**
     * Amount of pixels each level shifts to the right.
     */
    private static final int INDENT_STEP = 13;

	/**
	 * We keep a map of borders for the number of child levels
	 */
	private final Map m_borderMap = new HashMap();

    private static final Icon expandedIcon = IconKey.TREE_EXPANDED.getIcon();
    private static final Icon collapsedIcon = IconKey.TREE_COLLAPSED.getIcon();

    public TreeNodeColumn() 
	{
		super();
	}

    /**
     * Returns the shared tree node cell renderer.
     */
	@Override
	public TableCellRenderer getCellRenderer(TableView table)
    {
		return TreeNodeCellRenderer.INSTANCE;
    }

    /**
     * Indents the renderer component by the node's level and sets the
     * expand/collapse icon for nodes with children.
     */
    public void configureRenderer( TableView table, Object row, Component component, boolean isSelected, boolean hasFocus )  
 	{
   		if( !( row instanceof TreeNode ) )
   			return;
		TreeNode node = (TreeNode)row;
   		
        TreeTableModel model = (TreeTableModel)table;

        if( !( component instanceof JLabel) ) {
        	return;
        }
        final JLabel label = (JLabel) component;

        label.setHorizontalAlignment(SwingConstants.LEFT);
        
        // Indent by level, then set the icon for nodes with children
        final int indentCount = model.getVisibleChildCount( node );
        // Level 2 gives a left inset of 5 + 13 * 2 = 31 pixels. A level of -1 gives 5 - 13 = -8.
        label.setBorder( createIndentBorder( indentCount ) );
        
        // Null and empty child lists both count as leaves and get no icon.
        final boolean hasChildren = node.getChildren()!=null && node.getChildren().size()>0;
        if (hasChildren) {
        	label.setIcon( model.isExpanded(node) ? expandedIcon : collapsedIcon );
        } else {
        	label.setIcon( null );
        }
    }
    /**
     * Returns the indentation border for the given level.
     */
    private Border createIndentBorder(int count) {
        final Integer countKey = new Integer(count);
    	Border result = (Border) m_borderMap.get(countKey);
    	if(result == null) {
    	    // The new border is returned but not put into the map, so a new one is created on
    	    // every call.
    	    result = BorderFactory.createEmptyBorder( 0, INDENT_BASE + INDENT_STEP * count, 0, 0 );
    	}
    	return result;
    }


    /**
     * Handles mouse click events.
     */
    @Override
    public void handleMouseClick(TableView table, Object row, MouseEvent event) {
   		if( !( row instanceof TreeNode ) )
   			return;
		TreeNode node = (TreeNode)row;

        TreeTableModel model = (TreeTableModel)table;
        // Clicking an expanded node collapses it; only nodes with children can be expanded.
        if( model.isExpanded( node ) ) {
            model.collapseNode( node );
        }
        else if( node.getChildren()!=null && node.getChildren().size() > 0 ) {
            model.expandNode( node );
        }
    }

}

/*
 * Sorts a RowTree while keeping group rows at their original positions among their siblings.
 * prepare records the tree's shape as a map from each row id to the ids of its children, but only
 * when given a RowTree. applySort must come after prepare: it rebuilds a tree from that map and
 * the current rows, restores expansion, and clears the map, so each prepare serves one applySort.
 * sortRows instead copies the root rows and recursively re-adds every node's children in
 * comparator order, then re-expands the keys that were expanded before.
 */
package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jclient.Row;
import jclient.TypedRow;
import jclient.RowArrayList;
import jclient.TablePage;
import jclient.record.SortContext;

import jcolumn.Column;
import jcolumn.CellKey;

import jtable.basic.RowList;
import jclient.GroupRow;
import jtable.row.NodeList;
import jtable.row.RowTree;
import jtable.row.TreeNode;

import jutils.Log;

public class GroupedRowSorter extends SortAlgorithm {
	private final static int ROOT_KEY = 0;
	/**
	 * Row id to child-id collection in pre-order (parents before descendants), with ROOT_KEY last;
	 * null before prepare and after applySort.
	 */
	private Map groupMap;
/** A行表过滤器 filter 表行选择器 */
public GroupedRowSorter(TablePage filter) {
		super(filter);
	}
//=== return collection of root rows containing 
// root and child row keys
/** 准备 */
	@Override
	public void prepare(RowList rows) {
		// A non-tree leaves the map null, which makes the next applySort return null.
		this.groupMap = (rows instanceof RowTree) ? buildGroupMap( (RowTree)(rows) ) : null;
	}
/** 应用排序 */
	@Override
	public RowList applySort(RowList rows) { 
//===============================
// prerequisite: prepare(RowList) was called
//===============================
	if(groupMap == null) return null;
	if(!(rows instanceof RowTree)) return null;
	RowTree tree = ( (RowTree)(rows) );
//to speed up search put all table rows into a map
	Map childByPkMap = new HashMap();
		// Indexes every current row by id so the ids saved in groupMap can be resolved back to Row
		// objects.
		for(Iterator it = tree.getRows(true).iterator() ; it.hasNext() ; ) {
		Row r = (Row)( it.next() );
			childByPkMap.put(r.getId(), r);
		}
	RowTree newTree = new RowTree();
	Map parentMap = new HashMap();
	Collection newSortable = new ArrayList();
//add children to their parents
		for(Iterator it = groupMap.keySet().iterator() ; it.hasNext() ; ) {
		Integer pk = (Integer)( it.next() );
		Row activeParent = (Row)( childByPkMap.get(pk) );
			// Ids with no current row are skipped, and so is the ROOT_KEY entry unless some row
			// has id 0.
			if(activeParent == null) continue;
		Collection childKeys = (Collection)( groupMap.get(pk) );
			if(childKeys != null) {
			//populate parents map
				for(Iterator kit = childKeys.iterator() ; kit.hasNext() ; ) {
				Row childRow = (Row)( childByPkMap.get( (Integer)( kit.next() ) ) );
					if(childRow == null) continue;
					// A child's parent is recorded while the parent is processed, before the
					// child's own entry comes up, because groupMap iterates in pre-order.
					parentMap.put(childRow, activeParent);
				}
			}
		// Example: A with child B gives groupMap A→[B], B→[], 0→[A]; A finds no parent and becomes
		// a root, then B finds A and is added under it.
		Row parent = (Row)( parentMap.get(activeParent) );
			//no parent - keep as root row
			if(parent == null) {
				newTree.addRoot(activeParent);
			}
			else {
				newTree.addChild(parent, activeParent);
			}
			newSortable.add(activeParent);
		}
	Row nextRoot;
		for(Iterator it = tree.getRows(true).iterator() ; it.hasNext() ; ) {
			nextRoot = (Row)( it.next() );
			// Only rows expanded in the old tree that were also placed in the new tree get
			// expanded.
			if(!tree.isExpanded( (CellKey)( nextRoot ) )) { continue; }
			if(newSortable.contains(nextRoot)) {
				newTree.setExpanded( (CellKey)( nextRoot ), true);
			}
		}
		// Clearing the map forces another prepare before the next applySort.
		groupMap = null;
		return newTree;
	}
	private Map buildGroupMap(RowTree tree) {
	Map map = new LinkedHashMap();
	NodeList rootNodes = tree.getRootNodes();
		// collectKeys fills in every descendant before this put, so the ROOT_KEY entry ends up
		// last in iteration order.
		map.put(ROOT_KEY, collectKeys(rootNodes, map));
		return map;
	}
	private Collection collectKeys(NodeList nodes, Map map)
	{
	Row row;
	Collection res = new ArrayList();
		for(TreeNode node : (Iterable<TreeNode>) nodes) {
			row = (Row)( node.getValue() );
			res.add(row.getId());
			// The null put reserves this id's slot before the recursion adds its descendants; the
			// second put replaces the value but keeps that earlier position.
			map.put(row.getId(), null);
			map.put(row.getId(), collectKeys( (NodeList)( node.getChildren() ), map ));
		}
		return res;
	}
/** 排列 */
	@Override
	public RowList sortRows(RowList rows,Column cmd,Comparator comparator, SortContext rcs)
	{
		if(!(rows instanceof RowTree)) {
			return rows;
		}
		RowTree tree = (RowTree)rows;
	Collection rootRowKeys = tree.getExpandedKeys();
	RowTree newTree = new RowTree();
		// Root rows keep their existing order; only the levels below them are sorted.
		for(Iterator it = tree.getRootRows().iterator() ; it.hasNext() ; ) {
		//this will add only root rows
			newTree.addRoot( (Row)( it.next() ) );
		}
		sortGroup(newTree, tree.getRootNode(), comparator);
		for(Object key : rootRowKeys) {
			newTree.setExpanded( (CellKey)( key ), true );
		}
		return newTree;
	}
/** 排序组 */
	private void sortGroup(RowTree tree,TreeNode parentNode, Comparator c)
	{
	NodeList nodes = parentNode.getChildren();
		if(nodes.size() <= 0) return;
	Object parentRow = parentNode.getValue();
	RowArrayList sortedRows = sortNodes(nodes, c);
		for(Iterator it = sortedRows.iterator() ; it.hasNext() ; ) {
		Row r = (Row)( it.next() );
			// All children are attached before any recursion so that getChild below finds each
			// child's node.
			tree.addChild( (Row)parentRow, r);
		}
		for(Iterator it = sortedRows.iterator() ; it.hasNext() ; ) {
		TreeNode node = parentNode.getChild((Row)( it.next() ) );
			sortGroup(tree, node , c);
		}
	}
/** 排序节点 */
	protected RowArrayList sortNodes(NodeList nodes,Comparator c)
	{
	RowArrayList sortable = new RowArrayList();
	RowArrayList newSortable = new RowArrayList();
	Map groupRowsMap = new LinkedHashMap();
	Row row = null;
	int index = 0;
		//prepare list for sort
		for(Iterator it = nodes.iterator() ; it.hasNext() ; ) {
			row = (Row)( (TreeNode)( it.next() ) ).getValue();
			if(row == null) {
				Log.warn("GroupedPageRowSorterAlgo: row is null");
				continue;
			}
			// Group rows and typed rows in state 6 are not sorted; they are remembered with their
			// index among the non-null rows.
			if(row instanceof GroupRow || row.isTypedRow() && ( ((TypedRow)( row ) ).getRowState() == 6 ) ) {
				groupRowsMap.put(row, index);
			}
			else {
				sortable.add(row);
			}
			index ++;
		}
		Collections.sort(sortable, c);
		newSortable.addAll(sortable);
		// Example: [x, G, y] with G at index 1 sorts to [y, x], then G goes back to index 1 giving
		// [y, G, x]; indexes are inserted in ascending order, so earlier inserts never shift later
		// targets.
		for(Iterator it = groupRowsMap.keySet().iterator() ; it.hasNext() ; ) {
			row = (Row)( it.next() );
		//add group rows at specified positions
		int pos = ((Integer)( groupRowsMap.get(row) )).intValue();
			newSortable.add(pos, row);
		}
		return newSortable;
	}
}

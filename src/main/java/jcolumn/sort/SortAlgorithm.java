/*
 * Base class for row-sorting strategies, which supply prepare, applySort and sortRows and share a
 * TablePage filter plus helper checks. groupRows first decides whether any row needs grouping at
 * all; only then does it rebuild the list, appending related rows from the given maps right after
 * each model row.
 */
package jcolumn.sort;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Cell;
import jclient.Row;
import jclient.RowArrayList;
import jclient.TablePage;
import jclient.record.SortContext;

import jcolumn.Column;

import jtable.basic.RowList;

import trader.common.data.table.GroupableRow;

public abstract class SortAlgorithm {
	/**
	 * After reset this is null, and passesFilter then rejects every cell.
	 */
	private TablePage filter;
	protected TablePage getFilter()
	{
		return filter;
	}
	public SortAlgorithm(TablePage sf)
	{
		this.filter = sf;
	}
/** 预备 */
	public abstract void prepare(RowList rows);
/** 应用排序 */
	public abstract RowList applySort(RowList rows);
/** 排序 */
	public abstract RowList sortRows(RowList rows,Column sc,Comparator c, SortContext rcs);
/** 检查 */
	public boolean passesFilter(Cell item)
	{
		return filter == null ? false : filter.accept(item);
	}
/** 检查 */
	protected boolean isGroupableRow(Row r) {
		// Rows that are not GroupableRow instances are never groupable.
		return ( (r instanceof GroupableRow) ? ( (GroupableRow)(r) ).isGroupable() : false );
	}
	protected boolean isRootRow(Row r)
	{
	Cell item = r.getCell();
		if(item == null) return false;
	Cell root = item.getParentCell();
		if(root == null) return false;
		root = item.getParentCell().getRoot();
		// True only when the root reached through the cell's parent is the cell itself; with no
		// cell or no parent it is false.
		return root == item;
	}
	protected long getCellValue(Row r)
	{
		Cell item = r.getCell();
		// Returns 0 for a row with no cell, otherwise the cell's group id.
		return item == null ? 0 : r.getCell().getGroupId();
	}
	/**
	 * The first pass stops at the first model row whose root passes the filter, whose cell id is a
	 * key of pkRowMap, or that has child keys; if none qualifies, the input list itself is
	 * returned unchanged.
	 */
	protected RowArrayList groupRows(RowArrayList sortable,Map pkRowMap,Map parentChildKeysMap) {
	boolean groupRows = false;
		for(int i = 0 ; i < sortable.size() ; i ++) {
		Row r = (Row)( sortable.get(i) );
			if(!(r.isModelRow()) || r.getCell() == null) continue;
			if(r.getCell().hasRoot()) {
				groupRows = passesFilter(r.getCell().getRoot());
				if(groupRows) {
					groupRows = true;
					break;
				}
			}
			if(!groupRows) {
				groupRows = (pkRowMap.containsKey(r.getCell().getId()));
			}
			if(!groupRows) {
			Object nodeChildRows = (parentChildKeysMap == null ? null : parentChildKeysMap.get(r.getCell().getId()));
				groupRows = (nodeChildRows != null);
			}
			if(groupRows) {
				break;
			}
		}
		if(!groupRows) { return sortable; }
	RowArrayList newSortable = new RowArrayList();
		for(int i = 0 ; i < sortable.size() ; i ++) {
		Row r = (Row)( sortable.get(i) );
			newSortable.add(r);
			//make groups only of groupable rows
			if(r.isModelRow() && r.getCell() != null) {
				if(r.getCell().hasRoot()) {
				Cell root = r.getCell().getRoot();
					if(passesFilter(root)) {
					// For a row with a root, the mapped row for that root is appended right after
					// it, but only when the root passes the filter.
					Row rootInMap = (Row)( pkRowMap.get(root.getId()) );
						if(rootInMap != null) {
							newSortable.add(rootInMap);
						}
					}
				}
				else {
					// Otherwise each mapped row whose parent cell id, or group id when it has no
					// parent cell, equals this row's cell id is appended, in pkRowMap's iteration
					// order; for example, rows whose parent is 7 follow row 7.
					for(Iterator rowIt = pkRowMap.values().iterator() ; rowIt.hasNext() ; ) {
					Row sr = (Row)( rowIt.next() );
					Cell srPK = sr.getCell();
					long srClientId = ( srPK.getParentCell() != null ) ? srPK.getParentCell().getId() : srPK.getGroupId();
					long parentClientId = r.getCell().getId();
					int result = srClientId < parentClientId ? -1 : ( srClientId == parentClientId ? 0 : 1 );
						if(result == 0) {
							newSortable.add(sr);
						}
					}
				}
			List nodeChildKeys = (parentChildKeysMap == null ? null : ((List)( parentChildKeysMap.get(r.getCell().getId()) )));
				if(nodeChildKeys != null) {
					for(Iterator cit = nodeChildKeys.iterator() ; cit.hasNext() ; ) {
					Row childRow = (Row)( pkRowMap.get( (Long)( cit.next() ) ) );
						if(childRow == null) continue;
						if(!passesFilter(childRow.getCell())) continue;
						// Child rows already in the result are skipped, so none appears twice.
						if(newSortable.contains(childRow)) { continue; }
						newSortable.add(childRow);
					}
				}
			}
		}
		return newSortable;
	}
	public void reset() {
		this.filter = null;
	}
}

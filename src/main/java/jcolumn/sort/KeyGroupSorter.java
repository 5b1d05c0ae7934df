/*
 * Reorders a flat row list, either back into the order recorded by prepare or by a supplied
 * comparator. Groupable rows whose parent belongs to the list are pulled out first and handed to
 * groupRows, keyed by cell id, which places them after their parent. prepare must run before
 * applySort, or applySort returns null. sortRows leaves non-model rows first in their original
 * order and puts the model rows after them in comparator order.
 */
package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.Cell;
import jclient.Row;
import jclient.RowArrayList;
import jclient.TablePage;
import jclient.record.SortContext;

import jcolumn.Column;

import jtable.basic.RowList;

import jutils.Log;

public class KeyGroupSorter extends SortAlgorithm {
	/**
	 * Ids of non-groupable rows in the order prepare saw them; null until prepare runs.
	 */
	private int[] groupKeys = null;
	public KeyGroupSorter(TablePage rf) {
		super(rf);
	}
/** 预备 */
	@Override
	public void prepare(RowList rows)
	{
	int count = rows.size();
	List<Integer> keys = new ArrayList<Integer>(count);
		for(int i = 0 ; i < count ; i ++) {
			Row r = (Row)( rows.get(i) );
			// Groupable rows get no rank because groupRows places them next to their parent
			// instead.
			if( r == null || isGroupableRow(r) ) { continue; }
			keys.add(r.getId());
		}
		count = keys.size();
		groupKeys = new int[count];
		for(int i = 0 ; i < count ; i ++) {
			groupKeys[i] = keys.get(i);
		}
	}
	public RowArrayList sortByKeys(RowList rows) {
		if(groupKeys == null) return null;
	Map<Integer, Integer> keysMap = new HashMap();
		for(int i = 0 ; i < groupKeys.length ; i ++) {
			// Maps each saved row id to its position, used as the sort key by RankComparator.
			keysMap.put(groupKeys[i], i);
		}
	//construct list of (0..n - 1) rows
	RowArrayList sortable = new RowArrayList();
	Set groupKeySet = collectGroupKeys(rows);
	Map inGroupRows = new HashMap();
	Row row;
		for(int i = 0 , count = rows.size() ; i < count ; i ++) {
			row = (Row)( rows.get(i) );
			if(row == null) continue;
			// Non-model rows are left out of the result entirely and only logged.
			if(row.isModelRow()) {
				if(matchesGroup(row, groupKeySet)) {
					inGroupRows.put(row.getCell().getId(), row);
					continue;
				}
				sortable.add(row);
			}
			else {
				Log.warn("Unexpected row type " + row.getRowType() + ":" + row);
			}
		}
		Collections.sort(sortable, new RankComparator(this, keysMap));
		// No child-key map is passed, so groupRows matches children only by root, parent cell or
		// group id.
		return groupRows( sortable , inGroupRows , null );
	}
	public RowArrayList sortWithComparator(RowList rows,Column cmd,Comparator comparator, SortContext rcs) {
	RowArrayList sortable = new RowArrayList();
	RowArrayList inters = new RowArrayList();
	Set groupKeySet = collectGroupKeys(rows);
	Map inGroupRows = new HashMap();
	Row row;
		for(int i = 0 , count = rows.size() ; i < count ; i ++) {
			row = (Row)( rows.get(i) );
			if(row == null) continue;
			if(row.isModelRow()) {
				if(matchesGroup(row, groupKeySet)) {
					inGroupRows.put(row.getCell().getId(), row);
					continue;
				}
				inters.add(row);
				continue;
			}
			sortable.add(row);
		}
		Collections.sort(inters, comparator);
		sortable.addAll(inters);
		return groupRows(sortable, inGroupRows, null);
	}
/** 采集组关键 */
	private Set collectGroupKeys(RowList rows)
	{
	int count = rows.size();
	// Cell ids of every model row, used to check whether a groupable row's parent is present.
	Set groupKeys = new HashSet(count);
		for(int i = 0; i < count; i++) {
		Row r = (Row)( rows.get(i) );
			if(r == null) continue;
			if((r.isModelRow())) {
			groupKeys.add(r.getCell().getId());
			}
		}
		return groupKeys;
	}
	private boolean matchesGroup(Row row,Set groupKeySet)
	{
	boolean matchesGroup = isGroupableRow(row);
	boolean inGroup = false;
		if(matchesGroup) {
		Cell rm = row.getCell().getParentCell();
		// The parent cell id is used when there is one; otherwise the row's group id is used. A
		// groupable row matches only if that id belongs to a model row in the same list.
		long parentRowModelId = (rm != null) ? row.getCell().getParentCell().getId() : row.getCell().getGroupId();
			inGroup = groupKeySet.contains(parentRowModelId);
		}
		return matchesGroup && inGroup;
	}
/** 排列 */
	@Override
	public RowList sortRows(RowList rows,Column cmd,Comparator comparator, SortContext rcs)
	{
		return sortWithComparator(rows, cmd, comparator, rcs);
	}
/** 应用排序 */
	@Override
	public RowList applySort(RowList rows)
	{
		return sortByKeys(rows);
	}
}

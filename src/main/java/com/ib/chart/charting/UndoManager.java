package com.ib.chart.charting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The undoable edits of one chart, each of a category. Undo takes back the last edit and keeps
 * it for redo; a new edit drops what could be redone.
 */
public class UndoManager {
	/** An edit that can be taken back and done again */
	public interface Edit {
		UndoCategory getCategory();

		void undo();

		void redo();
	}

	private final List<Edit> done = new ArrayList<Edit>();
	private final List<Edit> undone = new ArrayList<Edit>();

	public void add(Edit edit) {
		done.add(edit);
		// A new edit ends the redo history: the undone edits were taken back from a state this
		// edit has since changed.
		undone.clear();
	}

	public boolean canUndo() {
		return !done.isEmpty();
	}

	public boolean canRedo() {
		return !undone.isEmpty();
	}

	public void undo() {
		if (canUndo()) {
			// The newest edit comes off first. It joins the redo list only after its undo returns,
			// so an undo that throws leaves it in neither list.
			Edit edit = done.remove(done.size() - 1);
			edit.undo();
			undone.add(edit);
		}
	}

	public void redo() {
		if (canRedo()) {
			Edit edit = undone.remove(undone.size() - 1);
			edit.redo();
			done.add(edit);
		}
	}

	public void clear() {
		done.clear();
		undone.clear();
	}

	/** Drops the edits of the category; the others stay */
	public void clearCategory(UndoCategory category) {
		removeCategory(done, category);
		removeCategory(undone, category);
	}

	private static void removeCategory(List<Edit> edits, UndoCategory category) {
		// Iterator removal keeps the remaining edits in order, so undo and redo still go newest
		// first.
		for (Iterator<Edit> it = edits.iterator(); it.hasNext();) {
			if (it.next().getCategory() == category) {
				it.remove();
			}
		}
	}
}

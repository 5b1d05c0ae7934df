package com.ib.chart.charting;

import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.plot.XYPlot;

/**
 * What the user drew on a chart's plot (lines, texts), some of them selected. Removing them can
 * be undone unless asked otherwise.
 */
public class Drawings {
	private final XYPlot plot;
	private final UndoManager undoManager;
	private final List<XYAnnotation> drawings = new ArrayList<XYAnnotation>();
	private final List<XYAnnotation> selected = new ArrayList<XYAnnotation>();

	public Drawings(XYPlot plot, UndoManager undoManager) {
		this.plot = plot;
		this.undoManager = undoManager;
	}

	/** Takes every drawing off the plot; with undoable set, an undo puts them back */
	public void removeAll(boolean undoable) {
		// A copy, because the undo needs the removed drawings after the list is cleared.
		final List<XYAnnotation> removed = new ArrayList<XYAnnotation>(drawings);
		for (XYAnnotation drawing : removed) {
			plot.removeAnnotation(drawing);
		}
		drawings.clear();
		selected.clear();
		// Removing nothing records no undo step.
		if (undoable && !removed.isEmpty()) {
			undoManager.add(new UndoManager.Edit() {
				public UndoCategory getCategory() {
					return UndoCategory.DRAWINGS;
				}

				public void undo() {
					// Undo brings the drawings back but not their selection.
					for (XYAnnotation drawing : removed) {
						drawings.add(drawing);
						plot.addAnnotation(drawing);
					}
				}

				public void redo() {
					// Passes false, so a redo does not record another undo step. It removes every
					// drawing then on the plot.
					removeAll(false);
				}
			});
		}
	}

	public void clearSelection(boolean undoable) {
		selected.clear();
	}

	/** Puts a drawing on the plot; an undo takes it off again */
	public void add(final XYAnnotation drawing) {
		drawings.add(drawing);
		plot.addAnnotation(drawing);
		undoManager.add(new UndoManager.Edit() {
			public UndoCategory getCategory() {
				return UndoCategory.DRAWINGS;
			}

			public void undo() {
				drawings.remove(drawing);
				plot.removeAnnotation(drawing);
			}

			public void redo() {
				drawings.add(drawing);
				plot.addAnnotation(drawing);
			}
		});
	}

	/** Selects the drawing, as a click on it does */
	public void select(XYAnnotation drawing) {
		// Only drawings on the plot can be selected, each at most once.
		if (drawings.contains(drawing) && !selected.contains(drawing)) {
			selected.add(drawing);
		}
	}

	/** The element of the drawing whose tooltip is the text; null when none has it */
	public com.ib.chart.charting.plot.PlotElement findElement(String toolTip) {
		for (XYAnnotation drawing : drawings) {
			// Only AbstractXYAnnotation has a tooltip, and a null text matches no drawing.
			if (drawing instanceof org.jfree.chart.annotations.AbstractXYAnnotation
					&& toolTip != null && toolTip.equals(((org.jfree.chart.annotations.AbstractXYAnnotation) drawing).getToolTipText())) {
				return new com.ib.chart.charting.plot.PlotElement(this, drawing);
			}
		}
		return null;
	}
}

package com.ib.chart.charting.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsTextAnnotation;

import ji18n.Language;

/**
 * Edits the drawings of a chart: a marker's color, an annotation's text; the chart is drawn again
 * after a change.
 */
public class AnnotationEditor {
    private final Component chart;
    /**
     * One marker editor per annotation editor, repainting the same chart.
     */
    private final MarkerEditor markerEditor = new MarkerEditor();

    public AnnotationEditor(Component chart) {
        this.chart = chart;
    }

    public MarkerEditor getMarkerEditor() {
        return markerEditor;
    }

    /** Asks the annotation's new text; a cancel leaves it */
    public void editAnnotation(TwsTextAnnotation annotation) {
        // The chart is the dialog's parent, and the current text is the initial value.
        Object text = JOptionPane.showInputDialog(chart, Language.get("Text"), Language.get("Edit_Text"), JOptionPane.PLAIN_MESSAGE, null, null,
                annotation.getText());
        // showInputDialog returns null on cancel; an empty string still replaces the text.
        if (text != null) {
            annotation.setText(text.toString());
            chart.repaint();
        }
    }

    /**
     * An inner class, so its edits repaint the outer editor's chart component.
     */
    public class MarkerEditor {
        /** Asks the marker's color over the frame; a cancel leaves it */
        public void edit(TwsAxisMarker marker, JFrame frame) {
            Color color = JColorChooser.showDialog(frame, Language.get("Edit_Marker"), marker.getColor());
            if (color != null) {
                marker.setColor(color);
                chart.repaint();
            }
        }
    }
}

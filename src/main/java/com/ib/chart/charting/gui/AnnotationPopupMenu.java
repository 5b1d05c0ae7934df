package com.ib.chart.charting.gui;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsTextAnnotation;

import trader.common.IconKey;
import trader.common.tag.Tag;

/**
 * The popup menu of a chart's drawings under the mouse: an entry for each marker and each text
 * annotation there, which opens its editor.
 */
public class AnnotationPopupMenu extends JPopupMenu {
    private static final long serialVersionUID = 1L;

    private final AnnotationEditor editor;

    public AnnotationPopupMenu(AnnotationEditor editor, JFrame frame, List<TwsAxisMarker> markers, List<TwsTextAnnotation> annotations) {
        this.editor = editor;
        for (TwsAxisMarker marker : markers) {
            // Markers come first, then annotations. Each entry holds its own drawing, so one menu
            // can edit several drawings under the mouse.
            add(new AxisMarkerAction(this, new Tag("Edit_Marker"), new IconKey("marker.png"), marker, frame));
        }
        for (TwsTextAnnotation annotation : annotations) {
            add(new TextAnnotationAction(this, new Tag("Edit_Text"), new IconKey("text.png"), annotation));
        }
    }

    /**
     * Static accessor that lets the entry actions reach the editor.
     */
    static AnnotationEditor getEditor(AnnotationPopupMenu menu) {
        return menu.editor;
    }
}

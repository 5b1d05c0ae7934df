/*
 * A menu action that, when performed, opens the owning annotation popup's editor on one text
 * annotation.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsTextAnnotation;

import trader.action.TagAction;
import trader.common.IconKey;
import trader.common.tag.Tag;

class TextAnnotationAction extends TagAction {
    final AnnotationPopupMenu owner;
    final TwsTextAnnotation annotation;

    TextAnnotationAction(final AnnotationPopupMenu owner, final Tag tag, final IconKey icon, final TwsTextAnnotation annotation) {
        super( tag, icon);
        this.owner = owner;
        this.annotation = annotation;
    }

    @Override
    public void perform( ActionEvent e) {
        // The editor is looked up from the owner at perform time, so the current editor receives
        // the annotation.
        AnnotationPopupMenu.getEditor( owner).editAnnotation( annotation);
    }
}

/*
 * A menu action that, when performed, opens the owner's marker editor on one axis marker and
 * passes the given frame along to it.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import belvalio.chart.TwsAxisMarker;

import trader.action.TagAction;
import trader.common.IconKey;
import trader.common.tag.Tag;

class AxisMarkerAction extends TagAction {
    final AnnotationPopupMenu owner;
    final TwsAxisMarker marker;
    final JFrame frame;

    AxisMarkerAction( final AnnotationPopupMenu owner, final Tag tag, final IconKey icon, final TwsAxisMarker marker, final JFrame frame) {
        super( tag, icon);
        this.owner = owner;
        this.marker = marker;
        this.frame = frame;
    }

    @Override
    public void perform( ActionEvent e) {
        // The editor is looked up from the owner at perform time rather than stored, so the
        // current editor is always used.
        AnnotationPopupMenu.getEditor( owner).getMarkerEditor().edit( marker, frame);
    }
}

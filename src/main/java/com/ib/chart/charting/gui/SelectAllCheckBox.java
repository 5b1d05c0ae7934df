package com.ib.chart.charting.gui;

import javax.swing.JCheckBox;

import ji18n.Language;

/**
 * The box of a customize tab that selects all its rows at once.
 */
class SelectAllCheckBox extends JCheckBox {
    private static final long serialVersionUID = 1L;

    SelectAllCheckBox() {
        super(Language.get("Select_All"));
        // Not opaque, so the tab's background shows through it.
        setOpaque(false);
    }
}

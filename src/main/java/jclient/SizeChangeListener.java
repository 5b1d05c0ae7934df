/*
 * Attribute listener that caps the cell's current size at a fixed limit when the size changes.
 */
package jclient;

import norrivio.Attribute;
import norrivio.AttributeListener;
import norrivio.attribs.holder.SizeHolder;

class SizeChangeListener implements AttributeListener {

    final int size;
    final Cell cell;

    SizeChangeListener(Cell cell, int size) {
        this.cell = cell;
        this.size = size;
    }

    public void onAttributeRemoved(Attribute attribute) {
    }

    public void onAttributeChanged(Attribute attribute) {
        if (Cell.getCurrentSize(cell) <= size) {
            return;
        }
        // Only the SIZE attribute applies the cap, and a current size of Integer.MAX_VALUE is left
        // as it is. Example: with limit 100 and current size 150, it applies 100.
        if (Cell.getCurrentSize(cell) != Integer.MAX_VALUE && attribute == SizeHolder.SIZE) {
            cell.applySize(size);
        }
    }
}

/*
 * Extends JTable so that one row can stay at a fixed place on screen while the model changes.
 * lockView remembers the row by its column-0 value, plus the pixel distance from the row's top to
 * the requested view y. findLockPoint finds the row again by scanning rows and summing their
 * heights, and getLockedPoint adds the stored offset back. While locked, setBounds ignores calls
 * that only resize. Model changes and scroll-increment changes are passed to LockListeners so a
 * scroll pane can reposition. With lockEnabled false, lockView does nothing and setBounds and
 * setRowHeight act as in a plain JTable.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A JTable that can keep a locked row at a fixed position
 * in the view while the model changes.
 *
 */
public class LockingTable extends JTable implements LockableTable {

    /**
     * Raw list of LockListener objects: add and remove lock on it, and each notification iterates
     * over an array copy of it.
     */
    private final Collection listeners = new ArrayList();
    private Object lockedRow = null;    // column 0 value of the locked row
    private int lockOffset = 0;         // in view pixels
    private boolean lockEnabled = false;
    /**
     * One-shot flag: the next setBounds call applies its arguments unchanged and then clears the
     * flag.
     */
    private boolean adjusting = false;
    
    public void setLockEnabled( boolean value ){
        this.lockEnabled = value;
    }//setLockEnabled
    
    public void setAdjusting(boolean value){
        this.adjusting = value;
    }//setAdjusting
    
    public Component asComponent() {
        return (Component) this;
    }//asComponent
    
    public LockingTable( TableModel t ){
        super( t );
    }//LockingTable
    public LockingTable( TableModel t, TableColumnModel c ){
        super( t, c );
    }//LockingTable

    /**
     * Returns the view point of the locked row's top plus lockOffset, or null when nothing is
     * locked or the row is gone. Example: rows 20 px high, row 2 locked with offset 5 gives y = 40
     * + 5 = 45.
     */
    public Point getLockedPoint() {
        Point point = findLockPoint();
        
        if( null != point ){
            point.y += lockOffset;
        }
        return point;
    }

    /**
     * Checks in order: locking disabled, a one-shot adjusting pass, not locked or a vertical move;
     * any of these applies the bounds as given. Otherwise a locked table whose size is unchanged
     * ignores the call.
     */
    public void setBounds(int x, int y, int width, int height) {
        if( !this.lockEnabled ){
             super.setBounds(x, y, width, height);
             return;
        }
        if( this.adjusting ){
            super.setBounds(x, y, width, height);
            this.adjusting = false;
            return;
        }
        if( !this.isLocked()
            || y != this.getY() ){
            super.setBounds(x, y, width, height);
            return;
        }
        if( height == this.getHeight()
            && width == this.getWidth() ){
            // locked and unchanged
            return;
        }
        // A locked table that only changes size keeps its current y; the new y is used only if the
        // current y plus the visible height exceeds the new height.
        Rectangle visibleRect = this.getVisibleRect();
        int newY = this.getY();
        if( newY + visibleRect.height > height ){
            newY = y;
        }
        super.setBounds(x, newY, width, height);
    }//setBounds

    /**
     * Sums the heights of the rows above the first row whose column-0 value equals lockedRow, so
     * duplicate values lock to the first match. If no row matches, the lock is dropped and null is
     * returned.
     */
    private Point findLockPoint() {
       Point point = null;
        if( isLocked() ){
            point = new Point(0, 0);
            
            boolean found = false;
            for(int i = 0;
                i < getRowCount();
                i++){
                Object rowValue = getRowValue(i);
                if( null != rowValue && rowValue.equals(lockedRow)){
                    found = true;
                    break;
                }//if
                if( !found ){
                    point.y += this.getRowHeight(i);
                }//if
            }//for
            if( !found ){
                point = null;
                this.unlockView();
            }//if
        }//if
        return point;
    }//findLockPoint

    /**
     * Example: rows 20 px high and viewY 45 give row 2, its top at y 40, and lockOffset 5.
     */
    public void lockView(int viewY) {
        if( !lockEnabled ){
            return;
        }//if
        
        Point rowPoint = new Point(0, viewY);
        // rowAtPoint gives -1 below the last row, so getRowValue returns null and the table ends
        // up unlocked.
        int row = rowAtPoint(rowPoint);

        this.lockedRow = getRowValue( row );

        Point p = findLockPoint();
        if( p != null ){
            lockOffset = viewY - p.y;
        }//if
    }//lock

    public void unlockView() {
        this.lockedRow = null;
        lockOffset = 0;
    }//unlockView

    public boolean isLocked() {
        return null != this.lockedRow;
    }//isLocked

    /**
     * Returns null for a row outside 0 to getRowCount() - 1 instead of letting getValueAt fail.
     */
    protected Object getRowValue(int row) {
        Object value = null;
        if( row >= 0
            && row < getRowCount() ) {
            return this.getValueAt(row, 0);
        }//if
        return value;
    }//getRowValue

    /**
     * With locking on, listeners hear of the change only if the preferred scroll increment, which
     * is the default row height, actually differs.
     */
    public void setRowHeight(int value) {
        if( !lockEnabled ){
            super.setRowHeight(value);
            return;
        }
        int oldIncrement = getPreferredScrollIncrement();
        super.setRowHeight(value);
        int newIncrement = getPreferredScrollIncrement();
        if(oldIncrement != newIncrement){
            notifyRowHeightChanged(oldIncrement, newIncrement);
        }//if
    }//setRowHeight
    public void setRowHeight(int rowIndex, int rowHeight) {
        if( !lockEnabled ){
            super.setRowHeight(rowIndex, rowHeight);
            return;
        }
        int oldIncrement = getPreferredScrollIncrement();
        super.setRowHeight(rowIndex, rowHeight);
        int newIncrement = getPreferredScrollIncrement();
        if(oldIncrement != newIncrement){
            notifyRowHeightChanged(oldIncrement, newIncrement);
        }//if
    }//setRowHeight
    public void addListener(LockListener listener) {
       synchronized (listeners) {
            listeners.add(listener);
        }//synchronized
    }//addLockListener

    public void removeListener(LockListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }//synchronized
    }//removeLockListener

    /**
     * SyncScrollPane uses this value as the vertical scroll bar's unit increment.
     */
    public int getPreferredScrollIncrement(){
        return getRowHeight();
    }//getPreferredScrollIncrement

    private void notifyTableChanged() {
        LockListener[] lockListeners;
        synchronized (this) {
            // listeners is still null while the JTable constructor runs
            lockListeners = (LockListener[]) (
                null == listeners
                    ? new LockListener[0]
                    : listeners.toArray(
                        new LockListener[listeners.size()] )
                    );//if
        }//synchronized

        // Iterating a copy means a listener that adds or removes listeners during the callback
        // does not disturb this loop.
        for (LockListener lockListener : lockListeners) {
            lockListener.onTableChanged();
        }//for
    }//notifyTableChanged

    private void notifyRowHeightChanged(int oldIncrement, int newIncrement) {
        LockListener[] lockListeners;
        synchronized (this) {
            lockListeners = (LockListener[]) (
                null == listeners
                    ? new LockListener[0]
                    : listeners.toArray(
                        new LockListener[listeners.size()] )
                    );//if
        }//synchronized

        for (LockListener lockListener : lockListeners) {
            lockListener.onRowHeightChanged(oldIncrement, newIncrement);
        }//for
    }//notifyRowHeightChanged

    /**
     * Listeners are told before JTable processes the event, and only when locking is on and a row
     * is locked.
     */
    public void tableChanged(TableModelEvent e) {
        if( lockEnabled
            && isLocked() ){
            notifyTableChanged();
        }//if
        super.tableChanged( e );
    }//tableChanged
    
}//class LockingTable

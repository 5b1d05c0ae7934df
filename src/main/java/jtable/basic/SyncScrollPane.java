/*
 * Scroll pane that keeps a LockableTable's locked row at a fixed place on screen. A change
 * listener on the vertical scroll bar model leads to syncScrollPosition. That method compares the
 * model with the last captured value, minimum, maximum and extent, and either locks the view at
 * the new value, unlocks it, or moves the scroll bar to the top or bottom. updateViewport then
 * moves the table so the locked point is at the top of the viewport. Replacing the scroll bar
 * moves the listener to the new model, and destroy detaches both listeners and unlocks.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeListener;

import jutils.Destroyable;

/**
 * Scroll pane that keeps the locked row of a LockableTable in place.
 */
public class SyncScrollPane extends JScrollPane implements Destroyable {
    private final LockableTable view;
    private final LockListener listener;

    private ChangeListener changeListener;
    /**
     * These four fields hold -1 when there is no vertical scroll bar.
     */
    private int lastValue = -1;
    private int lastMin = -1;
    private int lastMax = -1;
    private int lastExtent = -1;

    
    public SyncScrollPane(LockableTable view){
        this.listener = new ScrollBarListener(this);
        this.view = view;
        this.view.addListener(listener);
        
        setViewportView( view.asComponent() );
        
        getVerticalScrollBar().setUnitIncrement(
            view.getPreferredScrollIncrement());
        
        // The state is taken after the view is in place, so the first change is compared against
        // the real range.
        captureState();
    }
    
    /**
     * The listener is created on first use, which can happen while the JScrollPane constructor
     * installs its scroll bar.
     */
    private ChangeListener getChangeListener(){
        if( changeListener == null){
            this.changeListener = new ScrollPaneChangeListener(this);
        }
        return changeListener;
    }
    
    public void setVerticalScrollBar(JScrollBar scrollBar) {
        JScrollBar oldScrollBar = getVerticalScrollBar();
            
        if( oldScrollBar != null ){
            oldScrollBar.getModel().removeChangeListener(getChangeListener());
        }

        super.setVerticalScrollBar(scrollBar);

        // The bar is read back through the getter, so the listener goes on whatever bar the
        // superclass actually kept.
        scrollBar = getVerticalScrollBar();
            
        if( scrollBar != null ){
            scrollBar.getModel().addChangeListener(getChangeListener());

            // view is not yet set while the superclass constructor runs
            if( view != null ){
                scrollBar.setUnitIncrement( view.getPreferredScrollIncrement() );
            }
        }
        captureState();
    }

    /**
     * Example: preferred height 1000, extent 300 and locked y 200 give table y = -200. Locked y
     * 800 would show past the end, so y becomes 1000 - 300 = 700 and the table is placed at -700.
     */
    private void updateViewport() {
        JScrollBar scrollBar = getVerticalScrollBar();
        
        if( null != scrollBar){

            if( !view.isLocked() ){
                return;
            }
            Point point = view.getLockedPoint();
            if( null != point ){
                Component component = view.asComponent();
                Dimension preferredSize = component.getPreferredSize();
                int extent = scrollBar.getModel().getExtent();

                // The whole table fits in the viewport, so there is nothing to shift.
                if( extent >= preferredSize.height) {
                    return;
                }

                int y = point.y;

                if( (y + extent) <= preferredSize.height ){
                    y = -y;
                }
                else {
                    y = preferredSize.height - extent;
                    y = -y; 
                }

                component.setBounds(
                    component.getX(), 
                    y,
                    preferredSize.width,
                    preferredSize.height);
            }//if
        }//if
    }

    /**
     * Snapshots the vertical scroll bar model into the last* fields, resetting them to -1 first so
     * a missing bar leaves -1.
     */
    private void captureState(){
        lastValue = -1;
        lastMin = -1;
        lastMax = -1;
        lastExtent = -1;

        JScrollBar scrollBar = getVerticalScrollBar();
            
        if( null != scrollBar ){
            scrollBar = getVerticalScrollBar();
            BoundedRangeModel model = scrollBar.getModel();
            lastValue = model.getValue();
            lastMin = model.getMinimum();
            lastMax = model.getMaximum();
            lastExtent = model.getExtent();
        }
    }

    /**
     * Compares the model with the previous snapshot and then takes a new one. A change of minimum,
     * maximum or extent comes from rows changing, while a change of value alone comes from user
     * scrolling.
     */
    private void syncScrollPosition() {
        int oldValue = lastValue;
        int oldMin = lastMin;
        int oldMax = lastMax;
        int oldExtent = lastExtent;

        captureState();

        if( oldMin != lastMin
            || oldMax != lastMax
            || oldExtent != lastExtent ){
            // the model range has changed

            // have scrolled to top
            if( oldValue <= oldMin
                || (oldValue <= lastMin) )
            {
                getVerticalScrollBar().getModel().setValue(lastMin);
                view.unlockView();
                return;
            }

            // have scrolled to bottom
            if( (oldValue >= (oldMax - oldExtent))
                || (oldValue >= (lastMax - lastExtent)) )
            {
                getVerticalScrollBar().getModel().setValue(lastMax - lastExtent);
                view.unlockView();
                return;
            }

            // In mid range the row now at the top of the viewport becomes the locked row.
            view.lockView(lastValue);
            return;
        }

        if (lastValue == oldValue) {
            return;
        }
        
        // Lets the table's next setBounds pass through unchanged.
        view.setAdjusting(true);

        // Only a value strictly between the top and the bottom locks. Example: with range 0 to
        // 1000 and extent 300, values 1 to 699 lock.
        if (lastValue > lastMin
            && lastValue < (lastMax - lastExtent))
        {
            view.lockView(lastValue); // top row
            return;
        }

        // top or bottom position sets unlock
        if (lastValue <= lastMin
            || (lastValue >= (lastMax - lastExtent)))
        {
            view.unlockView();
            return;
        }
    }

    /**
     * Detaches the change listener if one was created, removes the lock listener from the view and
     * unlocks it.
     */
    public void destroy() {
        JScrollBar scrollBar = getVerticalScrollBar();
        if( null != scrollBar ){
            if( null != changeListener ){
                scrollBar.getModel().removeChangeListener(changeListener);
            }
            view.removeListener(listener);
        }
        else {
            view.removeListener(listener);
        }
        view.unlockView();
    }
    
    /**
     * Static bridges that let other classes in this package run the private viewport update and
     * scroll sync.
     */
    static void updateViewportOf(SyncScrollPane x){
        x.updateViewport();
    }
    static void syncScrollPositionOf(SyncScrollPane x){
        x.syncScrollPosition();
    }
    
}

/*
 * Animates a height change of the optimizer panels on a background thread. It first shrinks the
 * details panel, and the scanner panel as well when the scanner row is expanded. It then loads the
 * selected row's details and grows the details panel to the height that call reports. Each step
 * posts a ResizeStepTask to the UI thread and then sleeps, and the tasks read the sizes through
 * the static accessors at the bottom. Because it is a Thread, each instance can be started only
 * once.
 */
package feature.yieldoptimizer;

import feature.yieldoptimizer.tables.MaximizerSBLTable;

import java.awt.Dimension;

import javax.swing.JPanel;

import jutils.Log;

class ResizeThread extends Thread
{
    /**
     * Heights are split by integer division into this many steps. For example, a height of 210
     * gives a step of 10, and the remainder is covered by the explicit final assignments in run().
     */
    private static final int STEP_COUNT=20;
    private static final int FRAME_COUNT=20;
    private int stepSize;
    private int altStepSize;
    /**
     * Only the height is animated; the width stays 1 in both sizes.
     */
    private Dimension currentSize=new Dimension(1,0);
    private Dimension targetSize=new Dimension(1,0);
    private boolean running;
    private boolean expanding;
    private JPanel primaryPanel;
    private JPanel secondaryPanel;
    private feature.yieldoptimizer.tables.OptimizerRow table;
    private MaximizerSBLTable sblTable;
    final OptimizerPanel owner;
    ResizeThread(OptimizerPanel owner)
    {
        this.owner=owner;
    }
    boolean isRunning()
    {
        return running;
    }
    void beginResize(boolean expand,feature.yieldoptimizer.tables.OptimizerRow table,MaximizerSBLTable sblTable)
    {
        // The running flag makes a call that arrives during an animation do nothing.
        if(running) return;
        // Expanding makes the company panel the primary panel; collapsing makes the read-only
        // panel primary. Tasks reach this choice through primaryPanelOf.
        if(expand)
        {
            primaryPanel=OptimizerPanel.companyPanelOf(owner);
            secondaryPanel=OptimizerPanel.readOnlyPanelOf(owner);
        }
        else
        {
            primaryPanel=OptimizerPanel.readOnlyPanelOf(owner);
            secondaryPanel=OptimizerPanel.companyPanelOf(owner);
        }
        running=true;
        this.table=table;
        this.sblTable=sblTable;
        // The shrink starts from the details panel's current preferred height.
        currentSize.height=OptimizerPanel.detailsPanelOf(owner).getPreferredSize().height;
        stepSize=currentSize.height/STEP_COUNT;
        if(OptimizerPanel.scannerRowOf(owner).isExpanded())
        {
            targetSize.height=OptimizerTab.DEFAULT_SIZE.height;
            altStepSize=targetSize.height/STEP_COUNT;
            // The scanner panel receives the live targetSize object, so the decrements in run()
            // change the very Dimension it holds.
            OptimizerPanel.scannerPanelOf(owner).setPreferredSize(targetSize);
            expanding=true;
        }
        start();
    }
    @Override
    public void run()
    {
        String symbol=table.getInstrument().getSymbol();
        OptimizerPanel.detailsPanelOf(owner).setPreferredSize(currentSize);
        OptimizerPanel.detailsPanelOf(owner).setMinimumSize(currentSize);
        // Shrink the details panel (and the scanner panel when expanding) before refilling it
        if(OptimizerPanel.isPendingRefresh(owner) || expanding)
        {
            for(int i=0; i<STEP_COUNT; i++)
            {
                if(OptimizerPanel.isPendingRefresh(owner))
                    currentSize.height-=stepSize;
                if(expanding)
                    targetSize.height-=altStepSize;
                step();
            }
        }
        currentSize.height=0;
        // Marking a refresh as pending makes the next resize shrink the details panel before
        // refilling it.
        OptimizerPanel.setPendingRefresh(owner,true);
        OptimizerPanel.detailsPanelOf(owner).showSymbol(symbol);
        // showDetails reports the height the new content needs. For example, 205 gives stepSize
        // 10: twenty steps reach 200, and then the height is set to exactly 205.
        int targetHeight=OptimizerPanel.detailsPanelOf(owner).showDetails(table,sblTable,false);
        stepSize=targetHeight/STEP_COUNT;
        ResizeRevealTask revealTask=new ResizeRevealTask(this);
        // The reveal task is queued before the grow loop, so it runs on the UI thread ahead of the
        // grow steps.
        Log.invokeOnUi(revealTask);
        for(int i=0; i<STEP_COUNT; i++)
        {
            currentSize.height+=stepSize;
            step();
        }
        currentSize.height=targetHeight;
        step();
        running=false;
    }
    private void step()
    {
        // A new task is posted for every frame; the sleep that follows paces the frames.
        ResizeStepTask stepTask=new ResizeStepTask(this);
        Log.invokeOnUi(stepTask);              
        Log.sleep(FRAME_COUNT);
    }

    /*
     * These static helpers give the tasks of this thread access to its sizes.
     */
    static Dimension currentSizeOf(ResizeThread thread) {
        // Returns the live Dimension that run() keeps mutating, not a copy, so a task sees the
        // height as it is when the task executes.
        return thread.currentSize;
    }

    static Dimension targetSizeOf(ResizeThread thread) {
        return thread.targetSize;
    }

    static boolean isExpanding(ResizeThread thread) {
        return thread.expanding;
    }

    static JPanel primaryPanelOf(ResizeThread thread) {
        return thread.primaryPanel;
    }
}

package feature.yieldoptimizer;

/**
 * The engine's delayed task: once the portfolio's updates settle, the optimizer's tables show
 * the rows placed.
 */
class PanelRefreshTask implements Runnable {
    final YieldOptimizerEngine owner;

    PanelRefreshTask(YieldOptimizerEngine owner) {
        this.owner = owner;
    }

    public void run() {
        // Only the engine is held, and its panel is read when the task runs.
        YieldOptimizerEngine.panelOf(owner).refreshPanels();
    }
}

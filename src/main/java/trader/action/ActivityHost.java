package trader.action;

import trader.common.activity.ActivityController;

/**
 * A tab that shows its trading activity: whether it is the active one of its kind (the others are
 * flagged), the controller of its activity and the action that shows it.
 */
public interface ActivityHost {
    boolean isActive();

    /** a tab that is not the active one is flagged */
    boolean isFlagged();

    /**
     * The controller of this tab's activity, shown whether or not the tab is flagged.
     */
    ActivityController getActivityView();

    /**
     * Wraps the runnable as the action that shows the activity.
     */
    RunnableAction createActivityAction(Runnable runnable);
}

/*
 * Pairs a primary workspace node with an optional secondary one and turns them into Workspace
 * objects. loadWorkspace configures the primary view once, tracked by initialized, and merges a
 * configured secondary view's settings into the primary's; createWorkspace first rescales and
 * converts both views against Screens.current(). buildWorkspace instead fills a fresh
 * WindowsSettings through applySettings. Several checks for an absent view are applied only while
 * Screen.runCount is zero, and states equal to Screens.EMPTY are skipped.
 */
package trader.workspace.predefined;

import belvalio.WindowsSettings;

import trader.workspace.Workspace;

public class PredefinedWorkspace
{
    /**
     * Each constant creates its node when this class loads and has no secondary view.
     */
    public static final PredefinedWorkspace TRADING = new PredefinedWorkspace(new TradingWorkspace());
    public static final PredefinedWorkspace OVERVIEW = new PredefinedWorkspace(new OverviewWorkspace());
    public static final PredefinedWorkspace NEWS = new PredefinedWorkspace(new NewsWorkspace());
    public static final PredefinedWorkspace MARKET = new PredefinedWorkspace(new MarketWatchWindow());
    public static final PredefinedWorkspace SIMPLE = new PredefinedWorkspace(new SimpleMainWindow());

    /**
     * Null marker for an absent view, compared with == throughout.
     */
    public static final WorkspaceNode NONE = null;

    private final WorkspaceNode primaryView;
    private final WorkspaceNode secondaryView;
    /**
     * Guards the one-time configure of the primary view on the first-run paths.
     */
    private boolean initialized = false;

    public PredefinedWorkspace(final WorkspaceNode view) {
        this(view, NONE);
    }

    public PredefinedWorkspace(final WorkspaceNode primaryViewArg, final WorkspaceNode secondaryViewArg)
    {
        primaryView = primaryViewArg;
        secondaryView = secondaryViewArg;
        if (secondaryView != NONE) {
            // When a secondary view exists, its settings are attached to the primary's at
            // construction.
            primaryView.getSettings().attach(secondaryView.getSettings());
        }
    }

    /**
     * Create a workspace from the configured views.
     * @param name The workspace name.
     * @return The created workspace.
     */
    public Workspace loadWorkspace(final String name)
    {
        final int runCount = Screen.runCount;
        PredefinedWorkspace self = this;
        // The first run configures the primary once; later runs use its settings as they are.
        if (runCount == 0) {
            if (!self.initialized) {
                primaryView.configure();
                initialized = true;
            }
            self = this;
        }
        // Secondary settings are merged into the object the primary's getSettings returned, and
        // that object becomes the workspace's settings.
        WindowsSettings ws = self.primaryView.getSettings();
        final WorkspaceNode sViewTemp = secondaryView;
        // On the first run the secondary view is configured and merged only when present; on later
        // runs both steps run unconditionally.
        if (runCount == 0) {
            if (sViewTemp != NONE) {
                secondaryView.configure();
                ws.merge(secondaryView.getSettings());
            }
        } else {
            secondaryView.configure();
            ws.merge(secondaryView.getSettings());
        }
        return new Workspace(name, ws);
    }

    /**
     * Build a new workspace.
     * @param name The workspace name.
     * @return The created workspace.
     */
    public Workspace buildWorkspace(final String name) {
        // A fresh settings object filled by applySettings, then rescaled and converted against the
        // current primary screen; the secondary view takes no part.
        final WindowsSettings ws = new WindowsSettings();
        primaryView.applySettings(ws);
        final Screens lastViews = Screens.current();
        rescaleSettings(primaryView, lastViews.getPrimary(), ws);
        convertSettings(primaryView, lastViews.getPrimary(), ws);

        return new Workspace(name, ws);
    }

    public Workspace defaultWorkspace() {
        return createWorkspace("Default");
    }

    public Workspace loadDefault() {
        return loadWorkspace("Default");
    }

    public Workspace createWorkspace(final String name) {
        PredefinedWorkspace self = this;
        // On later runs the flag is set without configuring, so loadWorkspace skips configure as
        // well.
        if (Screen.runCount == 0) {
            if (!self.initialized) {
                primaryView.configure();
                self = this;
                self.initialized = true;
            }
        } else {
            self.initialized = true;
        }
        final Screens lastViews = Screens.current();
        // Rescaling runs before conversion, each on the views' own settings, and only then is the
        // workspace loaded.
        rescaleViews(lastViews);
        convertViews(lastViews);
        return loadWorkspace(name);
    }

    public void convertViews(final Screens views)
    {
        convertView(primaryView, views.getPrimary());
        convertView(secondaryView, views.getSecondary());
    }

    public void rescaleViews(final Screens views)
    {
        rescaleView(primaryView, views.getPrimary());
        rescaleView(secondaryView, views.getSecondary());
    }

    private static void convertView(final WorkspaceNode view, final Screen newState)
    {
        // An EMPTY screen state skips the view; the absent-view check applies only on the first
        // run.
        if (newState != Screens.EMPTY) {
            if (Screen.runCount == 0) {
                if (view == NONE) {
                    return;
                }
            }
            view.convertFrom(newState, view.getSettings());
        }
    }

    private static void convertSettings(final WorkspaceNode view,
        final Screen newState, final WindowsSettings archive)
    {
        if (newState != Screens.EMPTY) {
            if (Screen.runCount == 0) {
                if (view == NONE) {
                    return;
                }
            }
            view.convertFrom(newState, archive);
        }
    }

    private static void rescaleView(final WorkspaceNode view, final Screen oldState)
    {
        if (oldState != Screens.EMPTY) {
            if (Screen.runCount == 0) {
                if (view == NONE) {
                    return;
                }
            }
            view.rescaleFrom(oldState, view.getSettings());
        }
    }

    private static void rescaleSettings(final WorkspaceNode view,
        final Screen oldState, final WindowsSettings archive)
    {
        if (oldState != Screens.EMPTY) {
            if (Screen.runCount == 0) {
                if (view == NONE) {
                    return;
                }
            }
            view.rescaleFrom(oldState, archive);
        }
    }

    /** Whether both views are compatible with the view pair. */
    public boolean isCompatible(final Screens views) {
        final int runCount = Screen.runCount;
        // On the first run both views must be compatible; on later runs only the primary view
        // decides.
        boolean compatible = isViewCompatible(primaryView, views.getPrimary());
        if (runCount == 0) {
            if (!compatible) {
                return false;
            }
            compatible = isViewCompatible(secondaryView, views.getSecondary());
        }
        return compatible;
    }

    /** Whether a view is absent exactly when the run state is empty. */
    private static boolean matchesState(final WorkspaceNode view, final Screen runState) {
        // E.g. an absent view with EMPTY, or a present view with a real state, both give true.
        return (view == NONE) == (runState == Screens.EMPTY);
    }

    /** Whether both views match the view pair. */
    public boolean matchesViews(final Screens views) {
        final int runCount = Screen.runCount;
        boolean matches = matchesState(primaryView, views.getPrimary());
        if (runCount == 0) {
            if (!matches) {
                return false;
            }
            matches = matchesState(secondaryView, views.getSecondary());
        }
        return matches;
    }

    /**
     * Sums the change counts of both views for the view pair.
     * @param views the view pair
     * @return the total count.
     */
    public int countChanges(final Screens views) {
        // Views paired with an EMPTY state contribute 0.
        return countViewChanges(primaryView, views.getPrimary()) + countViewChanges(secondaryView, views.getSecondary());
    }

    private static int countViewChanges(final WorkspaceNode view, final Screen runState) {
        if (runState != Screens.EMPTY) {
            if (Screen.runCount == 0) {
                if (view == NONE) {
                    return 0;
                }
            }
            return view.countChanges(runState);
        }
        return 0;
    }

    /** Whether a view is compatible with a particular run state. */
    private static boolean isViewCompatible(final WorkspaceNode view, final Screen runState) {
        final int runCount = Screen.runCount;
        boolean compatible = false;
        // A first run with an absent view and EMPTY state counts as compatible; any other EMPTY
        // state gives false.
        if (runCount == 0 && runState == Screens.EMPTY && view == NONE) {
            return true;
        }
        if (runState != Screens.EMPTY) {
            // On the first run an absent view with a real state is incompatible; otherwise the
            // view decides.
            if (runCount == 0 && view == NONE) {
                return false;
            }
            compatible = view.isCompatible(runState);
        }
        return compatible;
    }

    @Override
    public String toString() {
        return "PredefinedWorkspace: (" + getClass() + ") " +
            "m_viewPrimary [" + primaryView + "] " +
            "m_viewSecondary [" + secondaryView + "]";
    }
}

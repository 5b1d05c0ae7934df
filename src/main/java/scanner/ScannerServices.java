package scanner;

import java.awt.event.ActionEvent;

import javax.swing.JSplitPane;

import feature.group.Groups;

import jclient.Cell;
import jclient.Instrument2;
import jclient.popup.PopupMenuBase;

import jsecdef.SecurityProvider;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.TableSelectionController;

import trader.action.ActionHandler;
import trader.action.ActionList;
import trader.action.ActivityHost;
import trader.common.activity.ActivityController;
import trader.common.activity.ActivityFactory;
import trader.common.activity.ActivityView;
import trader.common.hotkey.HotkeyCommand;
import trader.common.tag.DefaultLocationTag;

/**
 * The services of a scanner tab: its trading activity (the orders of its selected contract), the
 * primary and secondary actions of the activity view, the selection of its table and its hotkeys.
 */
public class ScannerServices {
    private final ScannerTabable tabable;
    private final Activity activity = new Activity();
    private final Actions actions = new Actions();
    private final Selection selection;

    public ScannerServices(ScannerTabable tabable) {
        this.tabable = tabable;
        // The selection starts with no hotkey; hotkeys() reports whatever it holds.
        this.selection = new Selection(HotkeyCommand.NONE);
    }

    public Activity activity() {
        return activity;
    }

    public Actions actions() {
        return actions;
    }

    public Selection selection() {
        return selection;
    }

    public HotkeyCommand hotkeys() {
        return selection.getHotkey();
    }

    /** the contract the activity follows: the first of the scan's results */
    Instrument2 getSecurity() {
        AbstractScannerTabable.ScanResultBook book = tabable.getPresenter();
        // Null when there are no results, so the activity then follows no contract.
        return book.isEmpty() ? null : book.get(0).getContract();
    }

    /** The activity of the tab: a log of the orders of its contract under the results. */
    public class Activity implements SecurityProvider {
        private final PopupMenuBase popup = new PopupMenuBase();
        private ActivityController controller;
        private SelectionProvider selection;

        public Instrument2 getSecurity() {
            // Goes to the outer method, so the activity and the services follow the same first
            // result.
            return ScannerServices.this.getSecurity();
        }

        /** whether the tab shows its activity */
        public boolean isAvailable() {
            // The activity is always offered; nothing here turns it off.
            return true;
        }

        /** the view of the activity log; the actions join the activity's menu */
        public ActivityView createView(ActivityHost host, Object layout, ActionHandler[] actions) {
            // Items are added on every call; the popup keeps those of earlier calls.
            for (int i = 0; i < actions.length; i++) {
                popup.addMenuItem(actions[i].createMenuItem());
            }
            return controller().createView(null, layout);
        }

        public Activity menu() {
            return this;
        }

        public PopupMenuBase popup() {
            return popup;
        }

        public ActivityController createController(JSplitPane split) {
            // The handler is made on the shared controller, so the split and the view go by one
            // controller.
            controller().createHandler(split);
            return controller();
        }

        private ActivityController controller() {
            // Made on first use and then kept: view, handler, selection, actions and the clear
            // action all share this one.
            if (controller == null) {
                controller = new ActivityController(ActivityFactory.create(this));
            }
            return controller;
        }

        public void setSelection(SelectionProvider selection) {
            this.selection = selection;
            controller().addSelectionContext(selection);
        }

        /** the orders of the activity */
        public ActionList getAction() {
            return new ActionList() {
                public Cell[] getItems() {
                    // Read from the controller on each call, so the list follows the current order
                    // selection.
                    return controller().getOrderSelection().getOrders();
                }

                public boolean isEmpty() {
                    // Builds the array to count it; empty when no orders are selected.
                    return getItems().length == 0;
                }
            };
        }
    }

    /** the actions of the activity view: clear its log, and show or hide it */
    public class Actions {
        private final ActionHandler primary = new ActionHandler(DefaultLocationTag.ACTIVITY.text()) {
            public void actionPerformed(ActionEvent event) {
                // Clears the log of the shared controller, making the controller if it was not
                // made yet.
                activity.controller().clearLog();
            }
        };

        private final ActionHandler secondary = new ActionHandler(DefaultLocationTag.ACTIVITY_TITLE.text()) {
            public void actionPerformed(ActionEvent event) {
                // Stores the divider position of the tab's split.
                tabable.saveDividerLocation();
            }
        };

        public ActionHandler primary() {
            return primary;
        }

        public ActionHandler secondary() {
            return secondary;
        }
    }

    /** the selection of the tab's tables, in its group, with the tab's popups */
    public static class Selection extends TableSelectionController {
        private Groups group;
        private ScannerPopups popupFactory;

        Selection(HotkeyCommand hotkey) {
            // Every selection of a scanner tab is in the scanner page context.
            super(hotkey, Context.SCANNER_PAGE);
        }

        public void setGroup(Groups group) {
            // Leaves the old group first, so the selection is never registered in two groups.
            if (this.group != null) {
                this.group.unregister(this);
            }
            this.group = group;
            group.register(this);
        }

        public void setPopupFactory(ScannerPopups popupFactory) {
            this.popupFactory = popupFactory;
        }

        public ScannerPopups getPopupFactory() {
            return popupFactory;
        }
    }
}

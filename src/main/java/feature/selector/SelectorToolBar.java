/*
 * Toolbar support that places widgets onto a Swing toolbar component and keeps an expander widget
 * beside them. attach refreshes a toolbar and inserts the expander, either before a trailing
 * widget that has no action button or at the end. It then links the expander to the child that was
 * last before it and re-lays out the toolbar and its parent. add, insert, remove, indexOf and
 * toButton accept either a ToolbarWidget or a ToolbarAction, resolving an action to the widget it
 * supplies or to a widget whose button runs it. The showText flag given at construction decides
 * whether added widgets keep their labels.
 */
package feature.selector;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToolBar;

import jclient.ClientContext;

import veldaren.plaf.TriangleIcon;

import jtoolbar.ButtonHolder;
import jtoolbar.ToolbarButton;
import jtoolbar.ToolbarWidget;

import trader.action.DelegatingAction;
import trader.action.ToolbarAction;
import trader.common.Updateable;
import trader.common.WidgetUtils;

public abstract class SelectorToolBar extends SelectorSupport  {

    /**
     * When false, add and insert clear each widget's label so only its icon shows.
     */
    private boolean showText;

    /**
     * One icon shared by every instance, returned by getIcon and used for the buttons built by
     * createButton.
     */
    private final static Icon expanderIcon = TriangleIcon.createDirectional(3);
    
    @Override
    public Icon getIcon() {
        return expanderIcon;
    }
    
    /**
     * Toolbars currently inside attach; a nested attach for a toolbar already listed here returns
     * at once.
     */
    private final ArrayList updatingComponents = new ArrayList();
    
    public SelectorToolBar(ClientContext context, boolean showText) {
        super(context);
        this.showText = showText;
    }
    
    protected ToolbarWidget createButton(Action action) {
        // Wraps the action in a ButtonHolder that uses the shared expander icon and the tooltip
        // key.
        return new ButtonHolder(action,getIcon(),"Expander_Tooltip");
    }
  
    @Override
    protected void removeFromToolBar(JComponent toolbar) {
        // The expander, if getExpander finds one for this toolbar, is taken off before the base
        // class removes the rest.
        if (getExpander(toolbar)!=null) toolbar.remove(getExpander(toolbar));
        super.removeFromToolBar(toolbar);
    }
   
    
    @Override
    public void attach(JComponent toolbar) {
    	// Every normal exit path below removes the toolbar from the list again, so later attach
    	// calls still run.
    	if (updatingComponents.contains(toolbar)) return;
    	updatingComponents.add(toolbar);
    	// Updateable toolbars refresh first, so the item count checked below reflects that update.
    	if (toolbar instanceof Updateable) {
    		Updateable updateable = (Updateable)toolbar;
    		updateable.update();
    	}
    		
        // With no items the expander is not placed, but the toolbar is still refreshed below.
        if (getItemCount(toolbar)>0) {

            ToolbarWidget expander = getExpander(toolbar);

            // find the last component added to the toolbar (if any)
            Component lastChild=null;
            // Read before the expander is added, so it names the child that was last before
            // insertion.
            if (toolbar.getComponentCount() > 0) lastChild = toolbar.getComponent(toolbar.getComponentCount()-1);
            boolean added = false;
            // Example: with children [A, B], where B's content is a ToolbarButton and B has no
            // action button, the expander goes to index 1, giving [A, expander, B].
            if (lastChild instanceof ToolbarWidget) {
                ToolbarWidget last = (ToolbarWidget)lastChild;
                if (last.getContent() instanceof ToolbarButton) {
                    // expander goes before the last component
                    if (last.getActionButton()==null && expander!=null) {
                        toolbar.add(expander,toolbar.getComponentCount()-1);
                        added = true;
                    }
                }
            }

            // Covers an empty toolbar, a last child of another type, or a last widget that has an
            // action button.
            if (!added && expander!=null) {
                // otherwise the expander goes to the end
                toolbar.add(expander);
            }


            if (expander!=null) {
                // The link is made only when that earlier last child is a ToolbarWidget, whichever
                // position the expander took.
                if (lastChild instanceof ToolbarWidget)
                    WidgetUtils.link((JComponent)lastChild, expander);
            }
        }

        toolbar.updateUI();

        // A toolbar not yet in a hierarchy is laid out and repainted on its own. Otherwise its
        // parent is invalidated and restyled, and that parent must be a JComponent because of the
        // cast below.
        if (toolbar.getParent() ==null) {
            toolbar.updateUI();
            toolbar.validate();
            toolbar.repaint();
            updatingComponents.remove(toolbar);
            return;
        }

        toolbar.getParent().invalidate();
        ((JComponent)toolbar.getParent()).updateUI();
        updatingComponents.remove(toolbar);

    }

    @Override
    public void remove(JComponent toolbar, Object component) {
        // A ToolbarWidget is removed as given and a ToolbarAction is looked up with findButton.
        // Any other object, or an action with no matching widget, leaves the toolbar without a
        // repaint.
        JComponent itemToRemove = null;
        if (component instanceof ToolbarWidget) {
            itemToRemove = (ToolbarWidget) component;
            toolbar.remove(itemToRemove);
        } else if (component instanceof ToolbarAction) {
            itemToRemove = findButton(toolbar,(ToolbarAction) component);
        }

        if (itemToRemove==null) return;

        toolbar.remove(itemToRemove);
        toolbar.repaint();
    }

    /**
     * Linear scan that skips separators and widgets without an action button, and matches the
     * action by identity. It returns the first match or null, and treats every non-separator child
     * as a ToolbarWidget.
     */
    public ToolbarWidget findButton(JComponent toolbar, ToolbarAction action) {
        for (int i=0;i<toolbar.getComponentCount();i++) {
            if (isSeparator(toolbar.getComponent(i))) continue;

            ToolbarWidget widget = (ToolbarWidget)toolbar.getComponent(i);
            if (widget.getActionButton()==null) continue;

            if (widget.getActionButton().getAction() == action) return widget;

        }
        return null;

    }
    
    @Override
    public void add(JComponent toolbar, Object component) {
        
        // An action contributes the widget it supplies through getWidget; objects of other types
        // are ignored.
        ToolbarWidget widget = null;
        if (component instanceof ToolbarWidget) {
            widget = (ToolbarWidget)component;
        } else if (component instanceof ToolbarAction) {
            widget = ((ToolbarAction)component).getWidget();
        }
        
        if (widget != null) {
            if (!showText) {
                widget.setLabel((String)null);
            }
            toolbar.add(widget);
            toolbar.repaint();
        }
    }
    
    @Override
    public void insert(JComponent toolbar, Object component, int index) {
        
        // Places the widget at the given child index, using the same resolution and label rule as
        // add.
        ToolbarWidget widget = null;
        if (component instanceof ToolbarWidget) {
            widget = (ToolbarWidget)component;
            toolbar.add(widget,index);
        } else if (component instanceof ToolbarAction) {
            widget = ((ToolbarAction)component).getWidget();
        }
        
        if (widget != null) {
            if (!showText) {
                widget.setLabel((String)null);
            }
            toolbar.add(widget,index);
            toolbar.repaint();
        }
    }
    
    @Override
    public int indexOf(JComponent toolbar, Object component) {
        // Widgets are found by their position in the JToolBar, so the toolbar must be a JToolBar
        // here. Actions are found by the same scan as findButton. The result is -1 when nothing
        // matches or the object has another type.
        if (component instanceof ToolbarWidget) {
            JToolBar bar = (JToolBar)toolbar;
            return bar.getComponentIndex((ToolbarWidget)component);
        } else if (component instanceof ToolbarAction) {
            ToolbarAction action = (ToolbarAction)component;
            for (int i=0;i<toolbar.getComponentCount();i++) {
                if (!isSeparator(toolbar.getComponent(i))) {
                    ToolbarWidget widget = (ToolbarWidget)toolbar.getComponent(i);
                    if (widget.getActionButton()!=null) {
                        if (widget.getActionButton().getAction() == action) {
                            return i;
                        }
                    }
                }
            }
        }
    
        return -1;
    }
    
    @Override
    public boolean isSeparator(Object component) {
        // Only JToolBar.Separator counts, so the scans above cast every other child to
        // ToolbarWidget.
        return component instanceof JToolBar.Separator;
    }
    
    @Override
    public ToolbarWidget toButton(JComponent toolbar, Object component) {
        
        // Same resolution as add but without touching the toolbar; null for other types.
        ToolbarWidget widget = null;
        if (component instanceof ToolbarWidget) {
            widget = (ToolbarWidget)component;
        } else if (component instanceof ToolbarAction) {
            widget = ((ToolbarAction)component).getWidget();
        }
        
        return widget;
    }

    @Override
    protected Object getActionClass(Object component) {
        // Returns a key for what the widget does: the delegate's class for a DelegatingAction,
        // otherwise the class of a ToolbarAction. Example: a button running a DelegatingAction
        // that wraps an action of class X yields X.class.
        if (component instanceof ToolbarWidget) {
            ToolbarWidget widget = (ToolbarWidget)component;

            if (widget.getActionButton()!=null) {
                if (widget.getActionButton().getAction() instanceof DelegatingAction) {
                    return ((DelegatingAction)widget.getActionButton().getAction()).getDelegate().getClass();
                }
            }

            if (widget.getActionButton()!=null &&
                widget.getActionButton().getAction() instanceof ToolbarAction) {
                return ((ToolbarAction) widget.getActionButton().getAction()).getClass();
            }

        }

        // Non-widgets, and widgets without a matching action type, fall back to the object itself.
        return component;
    }
    
}

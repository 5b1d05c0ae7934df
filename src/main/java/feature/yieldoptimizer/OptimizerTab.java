/*
 * Hosts an OptimizerPanel as a tool tab that can float and dock, and forwards focus, font, lock
 * and selection calls to that panel. The constructor builds the panel and makes its company table
 * the active table. onShown installs the panel into this tab. detach shuts the panel down and
 * clears the active table before the superclass detaches. Configuration and the hotkey manager are
 * read from the client's trader settings on each call, and a per-instance tool id ties the hotkey
 * handler to this tab.
 */
package feature.yieldoptimizer;

import feature.yieldoptimizer.hotkeys.OptimizerHotkeys;

import norrivio.attribs.TradingToolId;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.TablePage;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;

import veldaren.StyledPopupMenu;

import trader.action.TraderAction;
import trader.common.TabStyle;
import trader.common.ToolType;
import trader.common.ToolTypes;
import trader.common.hotkey.HotkeyCommand;
import trader.common.tag.DefaultLocationTag;
import trader.tab.ConfirmPageDeleteQuery;
import trader.tab.DetachedPage;
import trader.tab.ToolTab;

public class OptimizerTab extends ToolTab
{
    public static final String NAME="Optimizer";
    /**
     * ResizeThread uses this height (500) as the scanner panel's target height when the scanner
     * row is expanded; only the height is read there.
     */
    public static final Dimension DEFAULT_SIZE=new Dimension(1,500);
    private OptimizerPanel engine;
    private JPopupMenu popupMenu;
    /**
     * Field initializers run in declaration order, so toolId is assigned before hotkeyHandler's
     * initializer passes it on; swapping these two lines would hand OptimizerHotkeys a zero id.
     */
    private final long toolId=TradingToolId.nextId();
    /**
     * Runs before the constructor body, so engine is still null while OptimizerHotkeys is
     * constructed with this tab.
     */
    private final HotkeyCommand hotkeyHandler=new OptimizerHotkeys(this,toolId);
    public OptimizerConfig getConfig()
    {
        // Not cached: each call goes back to the client settings, so a replaced config object is
        // picked up.
        return  client.getSettings().getTraderSettings().getMaximizerConfig();
    }   
    public long getToolId()
    {
        return toolId;
    }
    
    @Override
public ToolType getToolType()
    {
        return ToolTypes.YIELD_OPTIMIZER;
    }
    @Override
public boolean canFloat()
    {
        return true;
    }
    @Override
public boolean canDock()
    {
        return true;
    }
public OptimizerPanel getPanel()
    {
        return engine;
    }
    @Override
public JMenuBar createMenuBar()
    {
        return null;
    }
    @Override
public AbstractContent getSavedContent()
    {
        return getLayoutContent();
    }
    @Override
public String getSubtitle()
    {
        return "";
    }
    @Override
public String getLocationTag()
    {
        return DefaultLocationTag.FT.getKey();
    }
    @Override
public JToolBar createToolBar()
    {
        return null;
    }
    @Override
public void onShown()
    {
        // Called on every show, so install must tolerate being repeated for the same tab.
        engine.install(this);
    }
    @Override
public void setFocused(boolean on)
    {
        engine.setFocused(on);
    }
    @Override
public void applyFont(Font font)
    {
        engine.applyFont(font);
    }
    @Override
public void setLocked(boolean on)
    {
        engine.setLocked(on);
    }
    @Override
public SelectionProvider getSelectionProvider()
    {
        return engine.getSelectionProvider();
    }
    @Override
public ConfirmPageDeleteQuery confirmDelete(boolean inWindow,
            boolean dragged)
    {
        // Ignores both flags: closing this tab removes only the page, whether it is closed in a
        // window or dragged away.
        return ConfirmPageDeleteQuery.DELETE_PAGE_ONLY;
    }
    public OptimizerTab(AbstractContent layout)
    {
        super(layout,TabStyle.TOOL);
        // The panel must exist before the next line, which asks it for the company table.
        engine=new OptimizerPanel(this);
        setActiveTable(engine.getCompanyPanel().getTable());
    }
    @Override
public void detach(DetachedPage page)
    {
        // The panel is shut down and the active table cleared before super.detach, so the detached
        // page never keeps a reference to this tab's table.
        engine.shutdown();
        setActiveTable((TablePage)null);
        super.detach(page);
    }
    @Override
public JPopupMenu getPopupMenu()
    {
        // The menu is built once on first request and the same instance is reused afterwards.
        if(popupMenu==null)
        {
            ClientContext2 gui=ClientContext.instance().getClientFrame();
            popupMenu=new StyledPopupMenu();
            popupMenu.add(gui
                    .getActions().getOrderAction());
            popupMenu.addSeparator();
            popupMenu.add(gui.getActions().getChartAction());
            popupMenu.add(gui.getActions().getDetailsAction());
            popupMenu.add(gui.getActions().getNewsAction()
                    );
            popupMenu.add(gui.getActions().getAlertAction());
        }
        // Runs on every call, including when the cached menu is reused, so the shared actions are
        // refreshed each time the menu is shown.
        getFrame().getActionSet().refresh();
        return popupMenu;
    }
    @Override
public HotkeyCommand getHotkeyCommand()
    {
        return hotkeyHandler;
    }
    @Override
public HotkeyMgr getHotkeyMgr()
    {
        // The hotkey manager lives in the optimizer config, so it changes whenever getConfig
        // returns a different object.
        return getConfig().getHotkeyMgr();
    }
   
    @Override
    public boolean isTransient()
    {
        return false;
    }
    @Override
    public boolean isShared()
    {
        return false;
    }
    @Override
public TraderAction createAction(Runnable r)
    {
        return null;
    }
   
}

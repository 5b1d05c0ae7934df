/*
 * Configures the quote matrix under the QUOTE_MATRIX category. It supplies a plain button manager
 * and the quote matrix hotkey manager, reports itself as not resizable, not savable and not
 * closable, and builds a general tab and a column layout tab. The constructor clears the default
 * flag. Static helpers derive a smaller font and create the settings button action.
 */
package trader.quotematrix;

import java.awt.Font;

import pelbetec.HotkeyMgr;

import trader.action.ButtonAction;
import trader.common.tag.Tags;
import trader.configuration.data.ConfigCategory;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * Quote Matrix configuration.
 */
public class QuoteMatrixConfig extends TraderConfig{
    
    public final static int DEFAULT_COLUMNS = 2;
    /**
     * The blank rows each column of a new matrix starts with.
     */
    public final static int DEFAULT_ROWS = 20;
    public static final int NO_SELECTION = -2;

    @Override
    protected ButtonsMgr createConfiguredButtonsMgr()
    {
        return new ButtonsMgr();
    }
    
    @Override
    protected HotkeyMgr createHotkeyMgr()
    {
        return new QuoteMatrixHotkeyMgr();
    }

    @Override
    public boolean isResizable()
    {
        return false;
    }

    @Override
    public boolean isSavable()
    {
        return false;
    }

    @Override
    public boolean isClosable()
    {
        return false;
    }

    public QuoteMatrixConfig() {
        super( ConfigCategory.QUOTE_MATRIX );
        setDefaultFlag( false );
    }

    @Override
    public void initTabs() {
        addTab(new GeneralTab(
                getPresenter(), this, null));
        // The layout tab edits the current layout under the COLUMNS tag.
        addTab(new trader.configuration.data.LayoutTab(getConfiguration(), 
                getLayout() ,Tags.COLUMNS));
    }

    public String getTagName()
    {
        return Tags.QUOTE_MATRIX.getKey();
    }

    /**
     * small font
     */
    public static Font deriveSmallFont( Font base ) {
        // Keeps the family and style and lowers the point size by two, so a 12-point font becomes
        // 10-point.
        return base.deriveFont(
                base.getStyle(), base.getSize()-2 );
    }
    
    public static ButtonAction createCloseAction()
    {
        // Returns a SettingsAction, whose action opens the quote matrix settings node.
        return new SettingsAction();
    }
}

/*
 * Holds the securities lending window's settings: whether changed rates blink, and the blink type,
 * with blinking as the default for both. The context is kept only between initialize and release,
 * each of which runs the base class's step first. The context field is transient, so it is not
 * serialized with the settings.
 */
package feature.slb;

import jclient.ClientContext;

import pelbetec.HotkeyMgr;
import pelbetec.MainWinHotkeyMgr;

import talrenex.ExecTableColumnCollection;

import trader.configuration.data.TraderConfig;
import trader.configuration.data.TraderType;

/**
 * Settings of the securities lending window; bound to the client context while the settings are in use.
 */
public class SlbConfig extends TraderConfig {
    private transient ClientContext m_context;
    /** whether a changed rate blinks, and how */
    private boolean m_slbBlink = true;
    private SlbBlinkType m_blinkType = SlbBlinkType.BLINK;

    public SlbConfig() {
        super(TraderType.MAIN, ExecTableColumnCollection.WinType.UNKNOWN);
    }

    public void initialize(ClientContext context) {
        super.initialize(context);
        m_context = context;
    }

    public void release() {
        super.release();
        m_context = null;
    }

    public boolean isSlbBlink() {
        return m_slbBlink;
    }

    /**
     * The flag and the blink type are stored separately; setting one leaves the other unchanged.
     */
    public void setSlbBlink(boolean blink) {
        m_slbBlink = blink;
    }

    public SlbBlinkType getBlinkType() {
        return m_blinkType;
    }

    public void setBlinkType(SlbBlinkType type) {
        m_blinkType = type;
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        // Each call returns a new main window hotkey manager.
        return new MainWinHotkeyMgr();
    }
}

/*
 * Saved state of the integrated order ticket: its contract and exchange pair, its group id,
 * whether the left and right button panels are visible and how wide they are, whether order entry
 * is expanded, and two split ratios. The fields are read and written through plain accessors.
 * clear() puts every field back to its starting value. isEmpty() tells whether there is any
 * contract to open again.
 */
package belvalio;

import jfix.ConidExchangePair;

/** Saved content of the integrated order ticket: its contract, group and the layout of its panels */
public class IntegratedTicketContent extends AbstractContent {
    private ConidExchangePair m_conidExchange;
    private int m_groupId;
    /**
     * Both button panels start out visible, and clear() sets them back to true so that the two
     * stay in step.
     */
    private boolean m_leftButtonsVisible = true;
    private boolean m_rightButtonsVisible = true;
    private int m_leftButtonsWidth;
    private int m_rightButtonsWidth;
    private boolean m_orderEntryExpanded;
    private double m_firstSplit;
    private double m_secondSplit;

    /** The content keeps no reference to its view, so there is nothing to let go */
    public void detach(Object view) {
    }

    /**
     * Leaves the content in the same state as a newly constructed one, field for field: no
     * contract, group 0, both panels visible, widths and splits zero, and order entry collapsed.
     */
    public void clear() {
        m_conidExchange = null;
        m_groupId = 0;
        m_leftButtonsVisible = true;
        m_rightButtonsVisible = true;
        m_leftButtonsWidth = 0;
        m_rightButtonsWidth = 0;
        m_orderEntryExpanded = false;
        m_firstSplit = 0;
        m_secondSplit = 0;
    }

    /** Nothing saved: no contract */
    public boolean isEmpty() {
        // The null check comes first so that isValid() is only called on a pair that exists. A
        // pair that exists but is not valid also counts as empty.
        return m_conidExchange == null || !m_conidExchange.isValid();
    }

    public ConidExchangePair getConidExchange() {
        return m_conidExchange;
    }

    public void setConidExchange(ConidExchangePair conidExchange) {
        m_conidExchange = conidExchange;
    }

    public int getGroupId() {
        return m_groupId;
    }

    public void setGroupId(int groupId) {
        m_groupId = groupId;
    }

    public boolean isLeftButtonsVisible() {
        return m_leftButtonsVisible;
    }

    public void setLeftButtonsVisible(boolean visible) {
        m_leftButtonsVisible = visible;
    }

    public boolean isRightButtonsVisible() {
        return m_rightButtonsVisible;
    }

    public void setRightButtonsVisible(boolean visible) {
        m_rightButtonsVisible = visible;
    }

    public int getLeftButtonsWidth() {
        return m_leftButtonsWidth;
    }

    public void setLeftButtonsWidth(int width) {
        m_leftButtonsWidth = width;
    }

    public int getRightButtonsWidth() {
        return m_rightButtonsWidth;
    }

    public void setRightButtonsWidth(int width) {
        m_rightButtonsWidth = width;
    }

    public boolean isOrderEntryExpanded() {
        return m_orderEntryExpanded;
    }

    public void setOrderEntryExpanded(boolean expanded) {
        m_orderEntryExpanded = expanded;
    }

    public double getFirstSplit() {
        return m_firstSplit;
    }

    public void setFirstSplit(double ratio) {
        m_firstSplit = ratio;
    }

    public double getSecondSplit() {
        return m_secondSplit;
    }

    public void setSecondSplit(double ratio) {
        m_secondSplit = ratio;
    }
}

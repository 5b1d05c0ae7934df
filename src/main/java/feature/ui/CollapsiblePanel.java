package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.common.ControlsBorder;

import veldaren.plaf.FlatArrowButton;

/**
 * A section with a title bar (its arrow, title and a summary of what it holds, and the controls of
 * its title border) over a detail panel that opens and closes. A click on the title bar, or the
 * section's toggle, opens or closes it; the subclass lays the detail panel out in refreshExpansion.
 */
public class CollapsiblePanel extends Section {
    private final String key;
    private final JPanel titleBar = new JPanel(new BorderLayout());
    private final JPanel titleLine = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JLabel titleLabel;
    private final JLabel summaryLabel = new JLabel();
    private final FlatArrowButton arrow = new FlatArrowButton(SwingConstants.EAST);
    private final JPanel detailPanel;
    private final Hook hook;
    private boolean expanded;
    private boolean collapsible = true;
    private int titleOffset;

    public CollapsiblePanel(String key, JLabel title, Object icon, boolean expanded, Component detail, Hook hook,
            boolean showArrow, boolean showTitle, boolean closable) {
        this.key = key;
        this.titleLabel = title;
        this.expanded = expanded;
        this.hook = hook;
        // A detail that is not a panel is wrapped in a new panel. A null detail gives an empty
        // panel.
        this.detailPanel = detail instanceof JPanel ? (JPanel) detail : new JPanel();
        if (!(detail instanceof JPanel) && detail != null) {
            detailPanel.add(detail);
        }
        // A hidden arrow or title still sits in the title line, and a click on the bar still
        // toggles the panel.
        arrow.setVisible(showArrow);
        title.setVisible(showTitle);
        arrow.setFocusable(false);
        titleLine.add(arrow);
        titleLine.add(title);
        titleLine.add(summaryLabel);
        titleBar.add(titleLine, BorderLayout.CENTER);
        add(titleBar, BorderLayout.NORTH);
        MouseAdapter opener = new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                if (shouldDispatchEvent(event)) {
                    changeExpansion(!isExpanded());
                }
            }
        };
        titleBar.addMouseListener(opener);
        titleLine.addMouseListener(opener);
        // The arrow skips shouldDispatchEvent. changeExpansion still refuses to close a panel that
        // is not collapsible.
        arrow.addActionListener(event -> changeExpansion(!isExpanded()));
        arrow.setColorIndex(expanded ? 5 : 3);
        // Built open, the detail is added directly, and no change event fires.
        if (expanded) {
            getContent().add(detailPanel, BorderLayout.CENTER);
        }
    }

    public String getKey() {
        return key;
    }

    /** The title border's controls join the title bar, at its right. */
    public void setBorder(Border border) {
        super.setBorder(border);
        // Only the outer border of a compound border is checked for controls.
        Border outside = border instanceof CompoundBorder ? ((CompoundBorder) border).getOutsideBorder() : border;
        if (outside instanceof ControlsBorder) {
            titleBar.add(((ControlsBorder) outside).getComponent(), BorderLayout.EAST);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** the section's toggle opens it when turned on and closes it when turned off */
    public void setToggled(boolean value) {
        super.setToggled(value);
        // Turning the toggle off on a panel that is not collapsible leaves it open.
        changeExpansion(value);
    }

    private void changeExpansion(boolean value) {
        // No event fires when the state is unchanged or the close is refused. Opening is allowed
        // even when the panel is not collapsible.
        if (expanded == value || (!collapsible && !value)) {
            return;
        }
        expanded = value;
        // The layout changes before the listeners hear, so they see the new state.
        refreshExpansion();
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }

    /** lays the section out for its expansion: the detail panel shows while it is open */
    protected void refreshExpansion() {
        arrow.setColorIndex(expanded ? 5 : 3);
        // The whole content is cleared, so anything else a subclass put there goes too.
        getContent().removeAll();
        if (expanded) {
            getContent().add(detailPanel, BorderLayout.CENTER);
        }
        finishLayout();
    }

    /** whether a click on the title bar opens or closes the section */
    protected boolean shouldDispatchEvent(MouseEvent event) {
        // Hook.NONE always lets the click through. Any other hook must be enabled.
        return collapsible && (hook == Hook.NONE || hook.isEnabled());
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    /** the gap between the title and the summary */
    public void setTitleGap(int gap) {
        summaryLabel.setBorder(BorderFactory.createEmptyBorder(0, gap, 0, 0));
    }

    /** the room the title controls take from the title line (negative) */
    public void setTitleOffset(int offset) {
        titleOffset = offset;
        titleLine.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -offset > 0 ? 0 : offset));
    }

    public int getTitleOffset() {
        return titleOffset;
    }

    public JComponent getTitleComponent() {
        return titleLabel;
    }

    public JComponent getTitleBar() {
        return titleBar;
    }

    public JPanel getDetailPanel() {
        return detailPanel;
    }

    public FlatArrowButton getArrow() {
        return arrow;
    }

    public void setSummaryText(String text) {
        summaryLabel.setText(text);
    }

    /** the display style: the compact one draws no title border */
    public void applyStyle(Object style) {
        // Any style other than compact gets an empty border of 1, 2, 1, 2.
        titleBar.setBorder("compact".equals(style) ? null : BorderFactory.createEmptyBorder(1, 2, 1, 2));
        finishLayout();
    }

    public void addPanelListener(ChangeListener listener) {
        addChangeListener(listener);
    }

    public void updateLayout() {
        titleBar.revalidate();
        finishLayout();
    }

    /** the new layout shows */
    protected void finishLayout() {
        revalidate();
        repaint();
    }
}

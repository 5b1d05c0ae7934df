/*
 * Shows a collapsible scanner title bar that holds caller-supplied controls and an expand toggle.
 * Its one-line summary compares the edited scanner content with the applied content.
 * refreshExpansion moves the detail panel between a zero-height placeholder and the parent split
 * pane, or, in popup mode, into a FloatingPanel on the window's layered pane with an expand or
 * collapse animation. updateSummaryText runs on every refresh. The static
 * ScannerListItem.compatMode flag is re-read in most methods and switches them to shorter
 * alternative branches.
 */
package scanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import feature.ui.CollapsiblePanel;
import feature.ui.FloatingPanel;
import feature.ui.Hook;
import feature.ui.ToggleButton;

import jalrotor.base.UiStyles;

import belvalio.ScannerContent;

import veldaren.plaf.ColorTheme;
import veldaren.plaf.FlatArrowButton;

import jutils.health.HealthSettings;
import jutils.thread.Animation;

import trader.common.ControlsBorder;
import trader.common.ListenerUtils;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagLabel;

import obtator.jutils.ColorUtils;

/**
 * Scanner
 * 查询数据编辑面板
 *
 */
public class ScannerDetailPanel extends CollapsiblePanel {
    /**
     * Spacer placed between the caller's controls and the expand button; its width is also the
     * fallback detail width when the title bar has not been laid out yet.
     */
    private static final Dimension RIGID_GAP = new Dimension(10, 10);
    private static final Dimension SMALL_GAP = new Dimension(5,5);
    private static String SEPARATOR = " - ";
    
    private static final String HTML_OPEN = "<html>";
    private static final String HTML_CLOSE = "</html>";
    /**
     * Extra pixels added to the constructed preferred height to form collapsedHeight.
     */
    private static final int PADDING = 6;
    
    private final ScannerTabable parentPanel;
    private final JPanel contentPanel;
    
    /**
     * Window ancestor, looked up lazily on the first popup-mode refresh because the panel may not
     * be inside a window when constructed.
     */
    private RootPaneContainer rootContainer;
    /**
     * Zero-height filler as wide as the title component, kept in the content panel whenever the
     * detail panel is not docked there.
     */
    private final JPanel placeholderPanel;
    /**
     * Used as the divider location when collapsed and as the floor for detail heights; e.g.
     * preferred height 24 gives 30.
     */
    private final int collapsedHeight;
    /**
     * Captured once because each refreshExpansion sets the divider size to 0; only the
     * docked-expanded branch restores this value.
     */
    private final int dividerSize;
    /**
     * Non-null only while the detail panel sits in a popup; each non-compat refresh releases and
     * clears it before possibly building a new one.
     */
    private FloatingPanel expandedPopup;
    
    /**
     * Theme colors are converted to HTML once per instance; labelFontOpen marks summary parts
     * where edited and applied content differ, darkerFontOpen marks default placeholders.
     */
    private final String labelColor = ColorUtils.toHtmlColor(ColorTheme.get("Label").getForeground());
    private final String darkerLabelColor = ColorUtils.toHtmlColor(ColorTheme.get("Label").getBackground().darker());
    private final String labelFontOpen = "<font color=" + labelColor + ">";
    private final String darkerFontOpen = "<font color=" + darkerLabelColor + ">";    
    private final ToggleButton expandButton;
    private ControlsBorder titleBorder;
    /**
     * When non-null, reapplied as the detail panel's preferred size on expanding in popup mode.
     */
    private Dimension savedSize;
    /**
     * Attached to the detail panel only in the docked-expanded state and removed at the start of
     * every refresh, so it is never registered twice.
     */
    private final ComponentListener dividerListener = new PanelResizeListener(this);
    
    /**
     * Both animations target this panel; refreshExpansion stops the one opposite to the new state
     * before playing the other in popup mode.
     */
    private final Animation expandAnimation = new ExpandAnimation(this, this, 10, 15);
    private final Animation collapseAnimation = new CollapseAnimation(this, this, 10, 15);
    
    public JPanel getContentPanel() {
        return contentPanel;
    }

    public ControlsBorder getTitleBorder() {
        return titleBorder;
    }

    /**
     * Order matters: expandButton must exist before appendControls adds it, and collapsedHeight is
     * measured only after the border and placeholder are installed, so it includes the title area.
     */
    public ScannerDetailPanel(ScannerTabable parent, Component removeAction, Component[] controls) {
        super(DefaultLocationTag.SCANNER_DETAIL.getKey(), new TagLabel(DefaultLocationTag.SCANNER_DETAIL), null, false, removeAction, Hook.NONE, true, true, false);

        expandButton = new ToggleButton(this);
        expandButton.setPreferredSize(new Dimension(19, 19));
    
        titleBorder = ControlsBorder.create(appendControls(controls), true, false);
        titleBorder.setStyle(UiStyles.COMPACT);
        titleBorder.layoutControls();
        titleBorder.setOffset(new Point(0, 3));
        this.setBorder(BorderFactory.createCompoundBorder(titleBorder, BorderFactory.createEmptyBorder(4, 1, 0, 0)));
        setTitleGap(4);
        setCollapsible(true);
        setTitleOffset(computeLeftOffset(controls));
        
        contentPanel = new JPanel(new BorderLayout());
        placeholderPanel= new JPanel();
        // Uses the title component's current width, which is 0 if it has not been laid out yet.
        placeholderPanel.setMaximumSize(new Dimension(getTitleComponent().getWidth(), 0));
        placeholderPanel.setPreferredSize(new Dimension(getTitleComponent().getWidth(), 0));
        this.getContentPanel().add(placeholderPanel);
        
        add(this.getContentPanel(), BorderLayout.CENTER);
    
        parentPanel = parent;
        collapsedHeight = getPreferredSize().height + PADDING;
        // Outside compat mode a split pane that currently reports a divider size of 0 yields 14,
        // so expanding never restores an invisible divider.
        dividerSize = (!ScannerListItem.compatMode) ? 
                ((parentPanel.getSplitPane().getDividerSize() != 0) ? parentPanel.getSplitPane().getDividerSize() : 14) :
                parentPanel.getSplitPane().getDividerSize();
    }
    
    /**
     * Replaces every title control with the caller's components plus the spacer and expand button;
     * in compat mode only the first component is re-added.
     */
    public void replaceComponents(Component[] components) {
        titleBorder.removeControls();
        for (Component component : appendControls(components)) {
            titleBorder.addControl(component);
            if (ScannerListItem.compatMode) {
                return;
            }
        }
    }
    
    /**
     * Copies the caller's controls and appends the spacer and expand button, e.g. two controls
     * give four entries; in compat mode a non-empty array returns only its first element. controls
     * must not be null.
     */
    private Component[] appendControls(Component[] controls) {
        boolean compat = ScannerListItem.compatMode;
        List<Component> ctrlList = new ArrayList<>();
        for (int i = 0; i < controls.length; ++i) {
            ctrlList.add(controls[i]);
            if (compat)
                return ctrlList.toArray(new Component[ctrlList.size()]);
        }
        ctrlList.add(Box.createRigidArea(RIGID_GAP));
        ctrlList.add(expandButton);
        return ctrlList.toArray(new Component[ctrlList.size()]);
    }

    public void relayout() {
        updateLayout();
    }
    
    private int getResizePadding() {
        return parentPanel.getScannerSettings().resizeHeightPadding();
    }
    
    /**
     * Only changes the toggle button's selected state; the layout and summary work lives in
     * refreshExpansion.
     */
    @Override
    public void setExpanded(boolean expand) {
        expandButton.setSelectedState(expand);
    }
    
    @Override
    protected void refreshExpansion() {
        boolean compat = ScannerListItem.compatMode;
        FlatArrowButton arrow = getArrow();
        int offset = isExpanded() ? 1 : 0;
        // Outside compat mode the arrow uses color index 5 when expanded and 3 when collapsed; in
        // compat mode it uses 1 or 0.
        arrow.setColorIndex((!compat) ? 
            ((offset != 0) ? 5 : 3) :
            offset);
        JPanel panel = contentPanel;
        if (!compat) {
            // Guards calls made before the constructor has assigned contentPanel.
            if (panel == null)
                return;
            panel = getDetailPanel();
        }
        // Detached before any resizing below so layout changes made here do not reach the
        // listener.
        panel.removeComponentListener(dividerListener);

        // Hidden first; only the docked-expanded branch gives the divider its size back.
        parentPanel.getSplitPane().setDividerSize(0);
        updateSummaryText();
        if (!compat) {
            if (isExpanded()) {
                collapseAnimation.stop();

                if (compat)
                    expandAnimation.stop();
            } else 
            expandAnimation.stop();
        } else 
            expandAnimation.stop();
        if (!compat) {
            // Raises a too-short detail panel to collapsedHeight plus the settings' resize
            // padding, e.g. 30 + 20 = 50.
            if (getDetailPanel().getPreferredSize().height <= collapsedHeight) {
                Dimension size = getTitleBar().getSize();
                int x = (!compat) ?
                        ((size.width > 0) ? getTitleBar().getSize().width : RIGID_GAP.width) :
                        size.width;
                int y = collapsedHeight + getResizePadding();
                getDetailPanel().setPreferredSize(new Dimension(x, y));
            }
        }
        if (!compat) {
            if (expandedPopup != null) {
                getContentPanel().remove(expandedPopup);
                expandedPopup.release();
                expandedPopup = null;
            }
        } else {
            expandedPopup.release();
            expandedPopup = null;
        }
        // Popup mode picks between floating the detail panel over the window and docking it in the
        // split pane.
        boolean autoHide = HealthSettings.isPopupMode();
        if (!compat) {
            if (autoHide) {
                if (rootContainer == null) {
                    rootContainer = (RootPaneContainer) SwingUtilities.getWindowAncestor(this);
                }
                if (isExpanded()) {
                    if (savedSize != null) {
                        getDetailPanel().setPreferredSize(savedSize);
                    }
                }
                if (!compat) {
                    // Without a window there is no layered pane, so layout finishes without a
                    // popup.
                    if (rootContainer == null) {
                        finishLayout();
                    }
                    else {
                        // Expanded uses the detail panel's preferred size, collapsed the content
                        // panel's current size; e.g. 300x80 becomes 300x92 after the +12, and a
                        // collapsed 250x10 becomes 22, below collapsedHeight 30, so it is raised
                        // to 50.
                        Dimension s = !compat ? 
                            (isExpanded() ?
                            getDetailPanel().getPreferredSize() :
                            new Dimension(getContentPanel().getSize().width, getContentPanel().getSize().height))
                            :
                            getDetailPanel().getPreferredSize();
                        s.height += 12;
                        s.height = (!compat) ?
                                ((s.height <= collapsedHeight) ? 
                                  (collapsedHeight + getResizePadding()) :
                                  s.height) :
                                s.height;
                        // Widths narrower than the title bar are widened to it, so the popup never
                        // appears narrower than the header.
                        s.width = !compat ?
                            ((s.width < getTitleBar().getSize().width) ?
                            getTitleBar().getSize().width :
                            s.width) :
                            getTitleBar().getSize().width;                    
                        expandedPopup = new FloatingPanel(s, true);
                        getDetailPanel().setPreferredSize(s);
                        // Expanded removes the placeholder, collapsed removes the docked detail
                        // panel; the detail panel is then attached to the popup on the layered
                        // pane and the popup takes its place in the content panel.
                        getContentPanel().remove(isExpanded() ? placeholderPanel : getDetailPanel());
                        expandedPopup.attach(getDetailPanel(), rootContainer.getLayeredPane());
                        getContentPanel().add(expandedPopup);
                        if (!compat) {
                            if (isExpanded()) {
                                expandAnimation.play();

                                if (compat)
                                    collapseAnimation.play();
                            } else 
                            collapseAnimation.play();
                        } else 
                            collapseAnimation.play();
                        finishLayout();
                    }
                } else {
                    finishLayout();
                }
            } else {
                // Docked mode swaps the placeholder and detail panel directly and sizes the split
                // pane instead of animating.
                if (isExpanded()) {
                    getContentPanel().remove(placeholderPanel);
                    getContentPanel().add(getDetailPanel());
                    parentPanel.getSplitPane().setOneTouchExpandable(true);
                    parentPanel.getSplitPane().setDividerSize(dividerSize);
                    // Divider sits below the title plus the detail's preferred height, e.g. 30 +
                    // 120 = 150; a non-positive sum falls back to the resize padding.
                    int location = collapsedHeight + getDetailPanel().getPreferredSize().height;
                    if (!compat) {
                        location = (location <= 0) ? 
                            getResizePadding() :
                            location;
                        parentPanel.getSplitPane().setDividerLocation(location);
                        getDetailPanel().addComponentListener(dividerListener);
                    }
                    if (!compat)
                        finishLayout();

                } else {
                    // Collapsing re-inserts the placeholder and pins the divider at the title
                    // height with one-touch expansion disabled.
                    getContentPanel().remove(getDetailPanel());
                    getContentPanel().add(placeholderPanel);
                    parentPanel.getSplitPane().setDividerLocation(collapsedHeight);
                    parentPanel.getSplitPane().setOneTouchExpandable(false);
                    finishLayout();
                }
            }
        } else {
            // The compat branch always ends collapsed-style: placeholder shown, divider at
            // collapsedHeight, one-touch disabled.
            if (autoHide) {
                getContentPanel().remove(placeholderPanel);
                getContentPanel().add(getDetailPanel());
                parentPanel.getSplitPane().setOneTouchExpandable(true);
                parentPanel.getSplitPane().setDividerSize(dividerSize);
            }
            getContentPanel().remove(getDetailPanel());
            getContentPanel().add(placeholderPanel);
            parentPanel.getSplitPane().setDividerLocation(collapsedHeight);
            parentPanel.getSplitPane().setOneTouchExpandable(false);
            finishLayout();
        }
    }
    
    /**
     * Withholds mouse events that land inside the title border's controls area from the superclass
     * handling, so those clicks stay with the controls.
     */
    @Override
    protected boolean shouldDispatchEvent(MouseEvent event) {
        boolean compat = ScannerListItem.compatMode;
        Point point = event.getPoint();
        if (!compat) {
            if (point == null || titleBorder == null) {
                if (!compat)
                    return super.shouldDispatchEvent(event);
            }
            if (titleBorder.getControlsComponent() != null) {
                // The event point is converted from the source component into the controls
                // component's coordinates before it is tested against the controls bounds.
                Point localPoint = SwingUtilities.convertPoint(event.getComponent(), point, titleBorder.getControlsComponent());
                boolean isOnMenuPopup = titleBorder.getControlsBounds().contains(localPoint);
                if (compat)
                    return isOnMenuPopup;
                if (isOnMenuPopup)
                    return false;
            }
        }
        return super.shouldDispatchEvent(event);
    }
    
    /**
     * Expanded, builds an HTML summary of the edited content where each part differing from the
     * applied content is colored; collapsed, builds plain text from the applied content, e.g.
     * "Name - side - 2 filters - type".
     */
    public void updateSummaryText() {
        boolean compat = ScannerListItem.compatMode;
        if (!compat)
            if (parentPanel.getParameterModel().getResponse() == null)
                return;
            
        // Outside compat mode, returns without changes when the response is null.
        final LocationTree locationTree = parentPanel.getParameterModel().getResponse().getLocationTree();
        if (locationTree != null) {
            StringBuilder sb = new StringBuilder();
            ScannerContent scQB = parentPanel.getAppliedContent();
            ScannerContent scContent = parentPanel.getEditedContent();
            ScanType type = scContent == null ? null : scContent.getScanType();
            if (type != null) {
                // The location filter of the edited scan type is applied before the applied and
                // edited contents are checked for null.
                locationTree.applyFilter(type.getLocationFilter());
            }
            if (!compat) {
                if (scQB == null)
                    return;
                if (scContent == null)
                    return;
            }
            if (scQB.getInstrument() != null) {
                // Expanded shows the edited instrument, collapsed the applied one.
                final Instrument inst = isExpanded() ? scContent.getInstrument() : scQB.getInstrument();
                final boolean isQuantity = Instrument.QUANTITY.equals(inst);
                final boolean isLocation = Instrument.LOCATION.equals(inst);
                final boolean isLts = scContent.isLocationHidden();
                final boolean expanded = isExpanded();
                if (!compat && expanded) {
                    sb.append(HTML_OPEN);
                    // doHighlight is true when edited and applied agree; passing its negation to
                    // appendStyled colors only the parts that changed.
                    boolean doHighlight = isExpanded() ?  (scContent.getInstrument().getDisplayName().equals(scQB.getInstrument().getDisplayName())) : true;
                    appendStyled(sb, inst.getDisplayName(), !doHighlight);
                    if (!compat) {
                        if (!isLocation) {
                            if (!isLts) {
                                String side = scContent.getLocation();
                                sb.append(SEPARATOR);
                                if (!compat) {
                                    // The default-location text is drawn in the darker placeholder
                                    // color instead of being compared.
                                    if (DefaultLocationTag.DEFAULT_LOCATION.getText().equals(side)) {
                                        appendLabel(sb, side);
                                    } else {
                                        doHighlight = side == null ? true : side.equals(scQB.getLocation());
                                        appendStyled(sb, side, !doHighlight);
                                    }
                                } else {
                                    doHighlight = side == null ? true : side.equals(scQB.getLocation());
                                    appendStyled(sb, side, !doHighlight);
                                }
                            }
                        }
                    }
                    if (!compat) {
                        // Filter counts are omitted for quantity and location instruments.
                        if (!isQuantity) {
                            if (!isLocation) {
                                AdvancedFilter filter = parentPanel.getAdvancedFilter();
                                String filterText = getCountLabel(filter.getFilterCount());
                                sb.append(SEPARATOR);
                                doHighlight = filter.matches(scQB.getFilterSettings());
                                appendStyled(sb, filterText, !doHighlight);
                            }
                        }
                    }
                    if (type != null) {
                        if (!compat) {
                            if (!isQuantity) {
                                sb.append(SEPARATOR);
                                // A default scan type shows the placeholder text; otherwise it is
                                // compared with the applied type.
                                if (scContent.isDefaultScanType()) {
                                    appendLabel(sb, DefaultLocationTag.DEFAULT_TYPE.getText());
                                } else {
                                    doHighlight = isExpanded() ? type.isSame(scQB.getScanType()) : true;
                                    appendStyled(sb, type.toString(), !doHighlight);
                                }
                            }
                        }
                    }
                    sb.append(HTML_CLOSE);
                } else {
                    boolean skipType = expanded;
                    if (!compat) {
                        appendStyled(sb, inst.getDisplayName(), false);
                        if (!isLocation) {
                            if (!isLts) {
                                // Quantity instruments show the applied location code, others the
                                // applied location.
                                String side = isQuantity ?
                                    scQB.getLocationCode() :
                                    scQB.getLocation();
                                sb.append(SEPARATOR);
                                sb.append(side);
                            }
                            if (!isQuantity) {
                                sb.append(SEPARATOR);
                                int count = scQB.getFilterSettings().getFilterCount();
                                sb.append(getCountLabel(count));
                            }
                        }
                        // Outside compat mode the scan type is appended only for non-quantity
                        // instruments.
                        skipType = isQuantity;
                    }
                    if (!skipType && scQB.getScanType() != null) {
                        sb.append(SEPARATOR);
                        sb.append(scQB.getScanType().toString());
                    }
                }
                String txt = sb.toString();
                setSummaryText(txt);
            }
        }
    }
    
    /**
     * Outside compat mode, 0 gives the no-filters text, 1 the one-filter text and any other count
     * "N " plus the filters text, e.g. "3 ..."; in compat mode every count uses the numeric form.
     */
    private String getCountLabel(int count)
    {
        boolean compat = ScannerListItem.compatMode;
        String countLabel;
        if (!compat && count == 0) {
        	countLabel = DefaultLocationTag.NO_FILTERS.getText();
        } else if (!compat && count == 1){
        	countLabel = DefaultLocationTag.ONE_FILTER.getText();
        } else {
        	countLabel = Integer.valueOf(count) + " " + DefaultLocationTag.FILTERS.getText();
        }
        return countLabel;
    }
    /**
     * Places the divider below the popup plus the title height; expandedPopup must be non-null.
     */
    private void updateDividerLocation() {
        final int location = expandedPopup.getSize().height + collapsedHeight;
        parentPanel.getSplitPane().setDividerLocation(location);
    }
    
    // Negative width of the title controls plus the menu button.
    private static int computeLeftOffset(Component[] components) {
        boolean compat = ScannerListItem.compatMode;
        // E.g. control widths 40 and 60 with a 20-pixel menu button give -120; a null array gives
        // 0 and compat mode negates only the first width.
        int recalc = 0;
        if (components != null) {
            for (int i = 0 ;i < components.length; ++i) {
                recalc += components[i].getPreferredSize().width;
                if (compat)
                    return recalc * -1;
            }
            recalc += ListenerUtils.getMenuButton().getWidth();
        }
        return recalc * -1;
    }
    
    /**
     * With doHighlight set, wraps the text in the label color; otherwise the text is appended
     * plain.
     */
    private void appendStyled(StringBuilder sb, String text, boolean doHighlight) {
        boolean compat = ScannerListItem.compatMode;
        if (!compat) {
            if (doHighlight)
                sb.append(labelFontOpen);
            sb.append(text);
        }
        if (doHighlight)
            sb.append("</font>");
    }
    
    /**
     * Always uses the darker color, so default placeholders read as dimmed.
     */
    private void appendLabel(StringBuilder sb, String labelTxt) {
        sb.append(darkerFontOpen);
        sb.append(labelTxt);
        sb.append("</font>");
    }
    
}

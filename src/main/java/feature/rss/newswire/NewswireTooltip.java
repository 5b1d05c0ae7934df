/*
 * Shows a hover tooltip for one newswire row in its own JWindow. A single static instance is kept:
 * show dismisses any current tooltip, builds a new one and restarts its show timer, while hide and
 * dismiss dispose the window and clear the instance. The constructor renders the row as HTML in a
 * non-editable JTextPane, picks the font, and places the window just below the mouse, held inside
 * the screen it lands on. Package-level accessors hand the event listener, hide timer, window and
 * row to the helper tasks.
 */
package feature.rss.newswire;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import feature.description.NewsEditorKit;
import feature.mt.client.Fonts;
import feature.rss.NewsFormat;
import feature.rss.NewsItem;

import veldaren.plaf.ColorTheme;

import jutils.Log;

import jxmlable.Util;

import trader.common.tag.DefaultLocationTag;

import trader.workspace.predefined.Screen;

import trader.workspace.predefined.Screens;

import obtator.jutils.thread.ThreadMonitor;

public class NewswireTooltip {

    /**
     * Builds everything but does not display it; the window is only sized and placed here. Each
     * tooltip gets its own hide and show timers wrapping TooltipHideTask and TooltipShowTask.
     */
    private NewswireTooltip(NewswirePageController dispatcher, String url, NewsItem row,
                            MouseEvent mouseEvent, Font font) {
        int flow = NewswirePanel.flowState;
        hideTimer = ThreadMonitor.create(HIDE_DELAY, new TooltipHideTask(this));
        showTimer = ThreadMonitor.create(SHOW_DELAY, new TooltipShowTask(this));
        eventListener = new TooltipMouseTracker(this, null);
        this.row = row;
        event = mouseEvent;
        String text = buildText(url, row);
        this.font = font;
        // Unread rows get a bold font; flag is then reused for whether the row is accessible.
        boolean flag = row.isUnread();
        if (flow == 0) {
            if (flag) {
                this.font = Fonts.bold(this.font);
            }
            flag = row.isAccessible();
        }
        // For an inaccessible row the built HTML is discarded and the no-permission message is
        // shown instead.
        if (!flag) {
            text = DefaultLocationTag.NO_NEWS_PERMISSION_MESSAGE.getText();
        }
        NewswireTooltip tooltip = this;
        if (flow == 0) {
            // Without a font from the caller, the look-and-feel's ToolTip.font is used.
            if (tooltip.font == null) {
                this.font = UIManager.getFont("ToolTip.font");
            }
            tooltip = this;
        }
        JComponent component = (JComponent) tooltip.event.getComponent();
        // Links clicked in the pane go to TooltipLinkListener, which gets the page controller and
        // the component that received the mouse event.
        TooltipLinkListener linkListener = new TooltipLinkListener(this, dispatcher, component);
        JTextPane textPane = new JTextPane();
        // NewsEditorKit renders the HTML and loads images through TooltipImageLoader.
        textPane.setEditorKit(new NewsEditorKit(new TooltipImageLoader(this)));
        textPane.setEditable(false);
        textPane.setFocusable(false);
        textPane.setText(text);
        textPane.addHyperlinkListener(linkListener);
        textPane.setForeground(UIManager.getColor("ToolTip.foreground"));
        textPane.setFont(this.font);
        // Transparent, so the panel's ToolTip.background and ToolTip.border show around the text.
        textPane.setOpaque(false);
        Window owner = (Window) SwingUtilities.getAncestorOfClass(
                java.awt.Window.class, component);
        window = new PopupWindow(this);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(UIManager.getColor("ToolTip.background"));
        LookAndFeel.installBorder(panel, "ToolTip.border");
        panel.add(textPane, "Center");
        window.setContentPane(panel);
        // Packing first gives the window its preferred size, which the edge checks below rely on.
        window.pack();
        // The mouse point is converted into owner coordinates and shifted by the owner's position,
        // then moved 20 pixels lower so the tooltip sits below the cursor.
        Point point = SwingUtilities.convertPoint(component, mouseEvent.getPoint(),
                owner);
        point.x += owner.getX();
        point.y += owner.getY() + 20;
        window.setLocation(point);
        Point location = window.getLocation();
        // The screen is the one holding the window's top-left point, found with a 1x1 rectangle at
        // that location.
        Screen screen = Screens.getInstance().screenFor(
                new Rectangle(location, MIN_SIZE));
        Rectangle bounds = new Rectangle(location, window.getSize());
        Rectangle screenBounds = screen.getBounds();
        // Keep the tooltip inside the screen it appears on
        int edge = bounds.x + bounds.width;
        int limit = screenBounds.width + screenBounds.x;
        Rectangle adjusted;
        if (flow == 0) {
            // Example: a screen 1920 wide at x 0 and a window 300 wide at x 1800 give an edge of
            // 2100, so x becomes 1920 - 300 = 1620.
            if (edge > limit) {
                bounds.x = screenBounds.x + screenBounds.width - bounds.width;
            }
            adjusted = bounds;
            if (flow != 0) {
                adjusted.y = screenBounds.y + screenBounds.height - bounds.height;
                window.setLocation(bounds.getLocation());
                return;
            }
            edge = adjusted.y + bounds.height;
            limit = screenBounds.height + screenBounds.y;
        }
        // Same rule for the bottom edge: on a screen 1080 high at y 0, a window 200 high at y 950
        // moves up to y 880.
        if (edge > limit) {
            adjusted = bounds;
            adjusted.y = screenBounds.y + screenBounds.height - bounds.height;
        }
        window.setLocation(bounds.getLocation());
    }

    /**
     * Restarts this tooltip's show timer; show calls it after each new instance is built.
     */
    private void restartShowTimer() {
        showTimer.restart();
    }

    /**
     * Stops the show timer, disposes the window, shown or not, and clears the instance.
     */
    private static void dismiss() {
        int flow = NewswirePanel.flowState;
        NewswireTooltip tooltip = instance;
        if (flow == 0) {
            if (tooltip == null) {
                return;
            }
            // The pending show is stopped before the window is disposed.
            instance.showTimer.stop();
            tooltip = instance;
        }
        JWindow tooltipWindow = tooltip.window;
        if (flow == 0) {
            // A tooltip without a window still clears instance before returning.
            if (tooltipWindow == null) {
                instance = null;
                return;
            }
            tooltipWindow = instance.window;
        }
        if (flow == 0) {
            if (tooltipWindow.isVisible()) {
                tooltipWindow = instance.window;
                tooltipWindow.dispose();
            } else {
                tooltipWindow.dispose();
            }
        } else {
            tooltipWindow.dispose();
        }
        instance = null;
    }

    /**
     * Replaces the current tooltip with one for row. With flowState 0 any existing instance is
     * dismissed first, so at most one tooltip window exists; then a new one is built and its show
     * timer restarted.
     */
    public static void show(NewswirePageController dispatcher, String url, NewsItem row,
                            MouseEvent mouseEvent, Font font) {
        try {
            NewswireTooltip tooltip = instance;
            if (NewswirePanel.flowState == 0) {
                if (tooltip != null) {
                    dismiss();
                }
                instance = new NewswireTooltip(dispatcher, url, row, mouseEvent,
                        font);
                tooltip = instance;
            }
            tooltip.restartShowTimer();
        } catch (Exception exception) {
            Log.error(exception);
        }
    }

    // Builds the tooltip HTML: headline (linked when a URL is given), body and source line
    private String buildText(String url, NewsItem row) {
        int flow = NewswirePanel.flowState;
        // brief comes from NewsFormat.isBrief. plainBody is true when the body is empty or doesn't
        // start with '<', so a body such as "<p>Hi</p>" counts as HTML.
        boolean brief = NewsFormat.isBrief(row);
        boolean bodyWithoutHtml = Log.isEmpty(row.getBody());
        if (flow == 0) {
            if (!bodyWithoutHtml) {
                bodyWithoutHtml = row.getBody().startsWith("<");
                if (flow == 0) {
                    bodyWithoutHtml = !bodyWithoutHtml;
                }
            } else {
                bodyWithoutHtml = true;
            }
        }
        boolean plainBody = bodyWithoutHtml;
        StringBuilder html = new StringBuilder("<html><body>");
        NewsFormat.appendIcons(html, row);
        // Secondary theme color as six hex digits: getRGB of an opaque color such as 0xFF336699
        // prints as ff336699, and dropping the two alpha digits leaves 336699.
        String color = Integer.toHexString(ColorTheme.getInstance().getSecondaryColor().getRGB()).substring(2);
        boolean linked = brief;
        boolean condition;
        header: {
            headline: {
                String escapedLink;
                if (flow == 0) {
                    // Unless the item is brief, the headline is written only for a plain body; an
                    // HTML body skips straight to the body section.
                    if (!linked) {
                        condition = plainBody;
                        if (flow != 0) {
                            break header;
                        }
                        if (!condition) {
                            break headline;
                        }
                    }
                    escapedLink = url;
                    if (flow == 0) {
                        // The headline is linked only for a non-empty url, which is XML-escaped
                        // before it goes into the href attribute.
                        linked = Log.isNotEmpty(escapedLink);
                        escapedLink = linked ? Util.escapeXml(url) : null;
                    }
                } else {
                    escapedLink = linked ? Util.escapeXml(url) : null;
                }
                String link = escapedLink;
                boolean hasLink = Log.isNotEmpty(link);
                if (flow == 0) {
                    if (hasLink) {
                        html.append("<a color=#").append(color)
                                .append(" style=\"text-decoration:none\" href=\"").append(link)
                                .append("\">");
                    }
                    // The headline is cut by Log.truncate at 80 and set in bold.
                    html.append("<b>").append(Log.truncate(row.getHeadline(), 80, false))
                            .append("</b>");
                    if (flow != 0) {
                        break headline;
                    }
                    hasLink = Log.isNotEmpty(link);
                }
                // The link closes after the headline with a non-breaking space, followed by a
                // second anchor to the same link around an image.
                if (hasLink) {
                    html.append("&nbsp;</a>")
                            .append("<a href=\"").append(link)
                            .append("\"><img src=").append("url").append("></img></a>");
                }
                html.append("<br>");
            }
            condition = brief;
        }
        if (flow == 0) {
            // The body is added only for items that aren't brief and have a non-empty body.
            if (!condition) {
                condition = Log.isNotEmpty(row.getBody());
                if (flow == 0) {
                    if (condition) {
                        StringBuilder bodyText = new StringBuilder(row.getBody());
                        StringBuilder body = bodyText;
                        int start;
                        if (flow == 0) {
                            if (body.length() > 0) {
                                body = bodyText;
                                start = 0;
                                if (flow != 0) {
                                    NewsFormat.escape(body, start, bodyText.length());
                                } else if (body.charAt(start) == '<') {
                                    NewsFormat.cleanHtml(bodyText);
                                    if (flow != 0) {
                                        body = bodyText;
                                        start = 0;
                                        NewsFormat.escape(body, start, bodyText.length());
                                    }
                                } else {
                                    body = bodyText;
                                    start = 0;
                                    NewsFormat.escape(body, start, bodyText.length());
                                }
                            } else {
                                body = bodyText;
                                start = 0;
                                NewsFormat.escape(body, start, bodyText.length());
                            }
                        } else {
                            start = 0;
                            NewsFormat.escape(body, start, bodyText.length());
                        }
                        html.append("<font color=#").append(color).append(">")
                                .append(bodyText.toString()).append("</font><br>");
                    }
                    condition = brief;
                }
            } else {
                condition = brief;
            }
        }
        footer: {
            if (flow == 0) {
                // The source line follows for brief items and for plain bodies; a non-brief HTML
                // body ends the document without it. Example: a non-brief item with body "Rates
                // rise" gets its headline, the escaped body and the source line.
                if (condition) {
                    break footer;
                }
                condition = plainBody;
            }
            if (!condition) {
                html.append("</body></html>");
                return html.toString();
            }
        }
        // Source line: feed name, a dash and the formatted item time, kept on one line by nobr.
        html
                .append("<nobr><font color=#").append(color).append(">")
                .append(row.getSource().getFeedName()).append("  - ")
                .append(NewsFormat.formatTime(row.getTime())).append("</font></nobr>");
        html.append("</body></html>");
        return html.toString();
    }

    /**
     * Dismisses whichever tooltip is current; TooltipHideTask calls this.
     */
    static void hide() {
        dismiss();
    }

    /**
     * Accessors for the helper classes in this package that hold a tooltip reference.
     */
    static AWTEventListener getListener(NewswireTooltip tooltip) {
        return tooltip.eventListener;
    }

    static ThreadMonitor getHideTimer(NewswireTooltip tooltip) {
        return tooltip.hideTimer;
    }

    static JWindow getWindow(NewswireTooltip tooltip) {
        return tooltip.window;
    }

    static NewsItem getRow(NewswireTooltip tooltip) {
        return tooltip.row;
    }

    static NewswireTooltip getInstance() {
        return instance;
    }

    /**
     * Delays handed to ThreadMonitor.create for each tooltip's hide and show timers.
     */
    private static final int HIDE_DELAY = 500;
    private static final int SHOW_DELAY = 300;
    private static final Dimension MIN_SIZE = new Dimension(1, 1);
    /**
     * The one current tooltip, or null when there is none; show and dismiss are the only writers.
     */
    private static NewswireTooltip instance;
    private final JWindow window;
    private final MouseEvent event;
    private final NewsItem row;
    private final ThreadMonitor hideTimer;
    private final ThreadMonitor showTimer;
    private final AWTEventListener eventListener;
    private Font font;

}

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

/**
 * Single floating tooltip for a news row, with timed show and hide; at most one exists at a time.
 */
public class NewswireTooltip {

    private NewswireTooltip(Dispatcher dispatcher, String s, NewsItem row,
                            MouseEvent mouseevent, Font font) {
        int flow = NewswirePanel.flowState;
        // The hide delay is 500 ms and the show delay is 300 ms, matching HIDE_DELAY and
        // SHOW_DELAY.
        hideTimer = ThreadMonitor.create(500, new TooltipHideTask(this));
        showTimer = ThreadMonitor.create(300, new TooltipShowTask(this));
        eventListener = new TooltipMouseTracker(this, null);
        this.row = row;
        event = mouseevent;
        String s1 = buildText(s, row);
        this.font = font;
        // Unread rows are shown in bold.
        boolean flag = row.isUnread();
        if (flow == 0) {
            if (flag) {
                this.font = Fonts.bold(this.font);
            }
            flag = row.isAccessible();
        }
        // Rows that cannot be accessed show a no-permission text instead of their content.
        if (!flag) {
            s1 = DefaultLocationTag.NO_NEWS_PERMISSION_MESSAGE.getText();
        }
        NewswireTooltip tooltip = this;
        if (flow == 0) {
            // Falls back to the look-and-feel tooltip font when there is no table font.
            if (tooltip.font == null) {
                this.font = UIManager.getFont("ToolTip.font");
            }
            tooltip = this;
        }
        JComponent jcomponent = (JComponent) tooltip.event.getComponent();
        TooltipLinkListener hyperlinklistener = new TooltipLinkListener(this, dispatcher, jcomponent);
        JTextPane jtextpane = new JTextPane();
        jtextpane.setEditorKit(new NewsEditorKit(new TooltipImageLoader(this)));
        jtextpane.setEditable(false);
        jtextpane.setFocusable(false);
        jtextpane.setText(s1);
        jtextpane.addHyperlinkListener(hyperlinklistener);
        jtextpane.setForeground(UIManager.getColor("ToolTip.foreground"));
        jtextpane.setFont(this.font);
        // Transparent so the panel's tooltip background shows through.
        jtextpane.setOpaque(false);
        Window owner = (Window) SwingUtilities.getAncestorOfClass(
                java.awt.Window.class, jcomponent);
        window = new PopupWindow(this);
        JPanel jpanel = new JPanel(new BorderLayout());
        jpanel.setBackground(UIManager.getColor("ToolTip.background"));
        LookAndFeel.installBorder(jpanel, "ToolTip.border");
        jpanel.add(jtextpane, "Center");
        window.setContentPane(jpanel);
        window.pack();
        Point point = SwingUtilities.convertPoint(jcomponent, mouseevent.getPoint(),
                owner);
        // Screen position is the point in the owner window plus the window origin, placed 20 px
        // below the pointer.
        point.x += owner.getX();
        point.y += owner.getY() + 20;
        window.setLocation(point);
        Point location = window.getLocation();
        // The screen is found from the top-left corner, using a 1x1 rectangle.
        Screen runstate = Screens.getInstance().screenFor(
                new Rectangle(location, MIN_SIZE));
        Rectangle rectangle = new Rectangle(location, window.getSize());
        Rectangle rectangle1 = runstate.getBounds();
        // Keep the tooltip inside the screen it appears on
        int edge = rectangle.x + rectangle.width;
        int limit = rectangle1.width + rectangle1.x;
        Rectangle rectangle2;
        if (flow == 0) {
            if (edge > limit) {
                rectangle.x = rectangle1.x + rectangle1.width - rectangle.width;
            }
            rectangle2 = rectangle;
            if (flow != 0) {
                rectangle2.y = rectangle1.y + rectangle1.height - rectangle.height;
                window.setLocation(rectangle.getLocation());
                return;
            }
            edge = rectangle2.y + rectangle.height;
            limit = rectangle1.height + rectangle1.y;
        }
        // The same clamp applies to the bottom edge.
        if (edge > limit) {
            rectangle2 = rectangle;
            rectangle2.y = rectangle1.y + rectangle1.height - rectangle.height;
        }
        window.setLocation(rectangle.getLocation());
    }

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
            instance.showTimer.stop();
            tooltip = instance;
        }
        JWindow jwindow = tooltip.window;
        if (flow == 0) {
            if (jwindow == null) {
                instance = null;
                return;
            }
            jwindow = instance.window;
        }
        if (flow == 0) {
            if (jwindow.isVisible()) {
                jwindow = instance.window;
                jwindow.dispose();
            } else {
                jwindow.dispose();
            }
        } else {
            jwindow.dispose();
        }
        instance = null;
    }

    /**
     * Replaces any current tooltip with a new one, then starts the show delay; errors are logged
     * rather than passed on.
     */
    public static void show(Dispatcher dispatcher, String s, NewsItem row,
                            MouseEvent mouseevent, Font font) {
        try {
            NewswireTooltip tooltip = instance;
            if (NewswirePanel.flowState == 0) {
                if (tooltip != null) {
                    dismiss();
                }
                instance = new NewswireTooltip(dispatcher, s, row, mouseevent,
                        font);
                tooltip = instance;
            }
            tooltip.restartShowTimer();
        } catch (Exception exception) {
            Log.error(exception);
        }
    }

    // Builds the tooltip HTML: headline (linked when a URL is given), body and source line
    private String buildText(String s, NewsItem row) {
        int flow = NewswirePanel.flowState;
        boolean flag = NewsFormat.isBrief(row);
        boolean flag1 = Log.isEmpty(row.getBody());
        if (flow == 0) {
            if (!flag1) {
                flag1 = row.getBody().startsWith("<");
                if (flow == 0) {
                    flag1 = !flag1;
                }
            } else {
                flag1 = true;
            }
        }
        boolean plainBody = flag1;
        StringBuilder stringbuilder = new StringBuilder("<html><body>");
        NewsFormat.appendIcons(stringbuilder, row);
        // substring(2) drops the alpha byte from ARGB, leaving six hex digits for an HTML color.
        String s1 = Integer.toHexString(ColorTheme.getInstance().getSecondaryColor().getRGB()).substring(2);
        boolean flag2 = flag;
        boolean flag3;
        header: {
            headline: {
                String s2;
                if (flow == 0) {
                    if (!flag2) {
                        flag3 = plainBody;
                        if (flow != 0) {
                            break header;
                        }
                        if (!flag3) {
                            break headline;
                        }
                    }
                    s2 = s;
                    if (flow == 0) {
                        // A non-empty link is XML-escaped before it goes into the href attribute.
                        flag2 = Log.isNotEmpty(s2);
                        s2 = flag2 ? Util.escapeXml(s) : null;
                    }
                } else {
                    s2 = flag2 ? Util.escapeXml(s) : null;
                }
                String link = s2;
                boolean hasLink = Log.isNotEmpty(link);
                if (flow == 0) {
                    if (hasLink) {
                        stringbuilder.append("<a color=#").append(s1)
                                .append(" style=\"text-decoration:none\" href=\"").append(link)
                                .append("\">");
                    }
                    // The headline is cut to 80 characters.
                    stringbuilder.append("<b>").append(Log.truncate(row.getHeadline(), 80, false))
                            .append("</b>");
                    if (flow != 0) {
                        break headline;
                    }
                    hasLink = Log.isNotEmpty(link);
                }
                if (hasLink) {
                    stringbuilder.append("&nbsp;</a>")
                            .append("<a href=\"").append(link)
                            .append("\"><img src=").append("url").append("></img></a>");
                }
                stringbuilder.append("<br>");
            }
            flag3 = flag;
        }
        if (flow == 0) {
            if (!flag3) {
                flag3 = Log.isNotEmpty(row.getBody());
                if (flow == 0) {
                    if (flag3) {
                        StringBuilder stringbuilder1 = new StringBuilder(row.getBody());
                        StringBuilder body = stringbuilder1;
                        int start;
                        if (flow == 0) {
                            if (body.length() > 0) {
                                body = stringbuilder1;
                                start = 0;
                                if (flow != 0) {
                                    NewsFormat.escape(body, start, stringbuilder1.length());
                                } else if (body.charAt(start) == '<') {
                                    NewsFormat.cleanHtml(stringbuilder1);
                                    if (flow != 0) {
                                        body = stringbuilder1;
                                        start = 0;
                                        NewsFormat.escape(body, start, stringbuilder1.length());
                                    }
                                } else {
                                    body = stringbuilder1;
                                    start = 0;
                                    NewsFormat.escape(body, start, stringbuilder1.length());
                                }
                            } else {
                                body = stringbuilder1;
                                start = 0;
                                NewsFormat.escape(body, start, stringbuilder1.length());
                            }
                        } else {
                            start = 0;
                            NewsFormat.escape(body, start, stringbuilder1.length());
                        }
                        stringbuilder.append("<font color=#").append(s1).append(">")
                                .append(stringbuilder1.toString()).append("</font><br>");
                    }
                    flag3 = flag;
                }
            } else {
                flag3 = flag;
            }
        }
        // The source and time line is added for brief items and for plain-text bodies.
        footer: {
            if (flow == 0) {
                if (flag3) {
                    break footer;
                }
                flag3 = plainBody;
            }
            if (!flag3) {
                stringbuilder.append("</body></html>");
                return stringbuilder.toString();
            }
        }
        stringbuilder
                .append("<nobr><font color=#").append(s1).append(">")
                .append(row.getSource().getFeedName()).append("  - ")
                .append(NewsFormat.formatTime(row.getTime())).append("</font></nobr>");
        stringbuilder.append("</body></html>");
        return stringbuilder.toString();
    }

    static void hide() {
        dismiss();
    }

    static AWTEventListener getListener(NewswireTooltip newswiretooltip1) {
        return newswiretooltip1.eventListener;
    }

    static ThreadMonitor getHideTimer(NewswireTooltip newswiretooltip1) {
        return newswiretooltip1.hideTimer;
    }

    static JWindow getWindow(NewswireTooltip newswiretooltip1) {
        return newswiretooltip1.window;
    }

    static NewsItem getRow(NewswireTooltip newswiretooltip1) {
        return newswiretooltip1.row;
    }

    static NewswireTooltip getInstance() {
        return instance;
    }

    private static final int HIDE_DELAY = 500;
    private static final int SHOW_DELAY = 300;
    private static final Dimension MIN_SIZE = new Dimension(1, 1);
    /**
     * Only one tooltip is active; show and dismiss replace this field.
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

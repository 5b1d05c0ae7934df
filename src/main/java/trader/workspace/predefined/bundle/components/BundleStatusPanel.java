/*
 * Shows a bundle's load status in one of two states. One is a centered header with a fixed icon
 * and tagged title and detail text; the other is a detail view with a formatted message, an icon
 * and a footer naming the source. setContent switches between them by toggling the two panels'
 * visibility, and the layout starts in the header state. The shared BundleTabPane.skipChecks flag
 * changes which inputs pick the header, whether the message pane is refreshed and whether the
 * footer is always written.
 */
package trader.workspace.predefined.bundle.components;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import feature.mt.client.TextUtil;

import jutils.LogUtils;

import trader.common.ListenerUtils;
import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.gui.InfoTextPane;
import trader.workspace.predefined.bundle.WorkspaceBundlePreviewDialog;

import obtator.jutils.AppState;

public class BundleStatusPanel extends JPanel {
    
    private final JLabel textLabel = new JLabel();

    private final JLabel iconLabel = new JLabel();
    
    private final JPanel headerPanel = new JPanel();

    private final JPanel detailPanel;

    private final InfoTextPane messagePane = new InfoTextPane(" ");

    private final JLabel detailLabel = new JLabel();
    
    /**
     * Width given to ListenerUtils.setLabelWidth for the header icon label, alongside panelWidth
     * for the whole header.
     */
    private static final int iconWidth = 200;
    
    private static final int panelWidth = 240;
    
    /**
     * Counts construction in AppState.count only when skipChecks is true on entry;
     * BundleInfoPanel's constructor inverts skipChecks whenever that count is non-zero.
     */
    public BundleStatusPanel() {
        detailPanel = new JPanel();
        
        boolean skip = BundleTabPane.skipChecks;
        initLayout();
        if( skip ) AppState.count++;
    }
    
    /**
     * With skipChecks false, empty text or an icon for which LogUtils.hasIcon is true shows the
     * header and returns. Otherwise the detail view shows the message built by formatText with the
     * icon beside it, and sets a footer formatted from sourceText. With skipChecks true the header
     * case falls through to the detail view, no refresh is done and the footer is always set.
     */
    public void setContent( String text, Icon icon, String sourceText, boolean refresh ) {
        boolean skip = BundleTabPane.skipChecks;
        if( LogUtils.isEmpty(text) || ( !skip && LogUtils.hasIcon(icon) ) ) {
            headerPanel.setVisible(true);
            detailPanel.setVisible(false);
            if( !skip ) return;
        }
        
        headerPanel.setVisible(false);
        detailPanel.setVisible(true);
        
        String myText = TextUtil.wrap("div", formatText(text), WorkspaceBundlePreviewDialog.getDefaultFont(), WorkspaceBundlePreviewDialog.getTitleColor(), null, "left", -1);
        messagePane.setText( TextUtil.html(myText) );
        detailLabel.setIcon(icon);
        
        if( !skip ) {
            messagePane.refresh();
            // with refresh requested the footer is left unchanged
            if( refresh ) return;
        }
        messagePane.setFooter( DefaultLocationTag.bundleFormatter.format(new String[]{sourceText}) );
    }
    
    /**
     * Appends a space, the separator text and a colon, so "Loaded" becomes "Loaded " plus the
     * separator plus ":"; a null text is appended as the word null.
     */
    private String formatText(String text) {
        StringBuilder buf = new StringBuilder();
        buf.append(text).append(" ").append( DefaultLocationTag.separatorSource.text() ).append(":");
        return buf.toString();
    }
    
    private void initLayout() {
        setOpaque( false );
        headerPanel.setOpaque(false);
        detailPanel.setOpaque(false);
        messagePane.setOpaque(false);
        
        // Vertical stack of header, detail and a trailing spacer; after any setContent call
        // exactly one of the first two is visible.
        setLayout( new BoxLayout(this, BoxLayout.Y_AXIS) );
        add(headerPanel);
        add(detailPanel);
        
        add( ListenerUtils.spacer() );
        
        headerPanel.setLayout( new BoxLayout(headerPanel, BoxLayout.X_AXIS) );
        iconLabel.setIcon( Resources.icons.icon() );
        iconLabel.setHorizontalAlignment( SwingConstants.CENTER );
        headerPanel.add( iconLabel );
        headerPanel.add( textLabel );
        headerPanel.add( Box.createHorizontalGlue() );
        
        // Two centered divs: the title in the default font and title colour, then the detail line
        // in the small font and label colour.
        StringBuilder b = new StringBuilder();
        b.append( TextUtil.wrap("div", DefaultLocationTag.titleSource.text(), WorkspaceBundlePreviewDialog.getDefaultFont(), WorkspaceBundlePreviewDialog.getTitleColor(), null, "center", -1) );
        b.append( TextUtil.wrap("div", DefaultLocationTag.detailSource.text(), WorkspaceBundlePreviewDialog.getSmallFont(), WorkspaceBundlePreviewDialog.getLabelColor(), null, "center", -1) );
        textLabel.setText( TextUtil.html( b.toString()) );
        textLabel.setHorizontalAlignment( SwingConstants.CENTER );

        ListenerUtils.setLabelWidth(iconLabel,iconWidth);
        ListenerUtils.setPanelWidth((Component) headerPanel,panelWidth);
        
        // The message sits above the icon label, separated by ListenerUtils.gap.
        detailPanel.setLayout( new BorderLayout(ListenerUtils.gap.width,ListenerUtils.gap.height) );
        JPanel p = new JPanel();
        p.setOpaque(false);
        p.setLayout( new BoxLayout(p, BoxLayout.Y_AXIS) );
        detailPanel.add(messagePane, BorderLayout.NORTH);
        detailPanel.add(detailLabel, BorderLayout.CENTER);

        // Start in the header state; only setContent reveals the detail view.
        detailPanel.setVisible(false);
    }

}

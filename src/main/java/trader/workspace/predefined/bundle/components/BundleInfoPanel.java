/*
 * Shows a bundle's title, description and footer stacked top to bottom, each in its own
 * transparent panel whose label receives HTML built by TextUtil. The setters hide a panel when
 * given empty text; otherwise they wrap the text in a left-aligned div using the preview dialog's
 * fonts and colours. The static BundleTabPane.skipChecks flag, shared with the other bundle
 * components, decides whether that hiding and styling happens at all.
 */
package trader.workspace.predefined.bundle.components;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import feature.mt.client.TextUtil;

import veldaren.border.SideLineBorder;

import jutils.LogUtils;

import trader.common.ListenerUtils;
import trader.common.tag.DefaultLocationTag;
import trader.workspace.predefined.bundle.WorkspaceBundlePreviewDialog;

import obtator.jutils.AppState;

public class BundleInfoPanel extends JPanel {

    private final JPanel descriptionPanel = new JPanel();

    /**
     * Thickness passed to the title panel's SideLineBorder; static and non-final, so one value is
     * shared by every instance.
     */
    private static int borderThickness = 3;
    
    private final JPanel footerPanel = new JPanel();

    private final JLabel footerLabel = new JLabel();
    
    private final JPanel titlePanel = new JPanel();

    private final JLabel titleLabel = new JLabel();

    /**
     * Minimum width handed to ListenerUtils.setMinWidth for the description panel.
     */
    private static int minWidth=150;
    
    private final JLabel descriptionLabel= new JLabel(); 
    
    /**
     * Builds the layout first. Afterwards, if AppState.count is non-zero, the shared skipChecks
     * flag is set to the opposite of the value read before initLayout, which changes how every
     * bundle component behaves from then on.
     */
    public BundleInfoPanel() {
        boolean skip = BundleTabPane.skipChecks;
        
        initLayout();
        if( AppState.count != 0 ) BundleTabPane.skipChecks = !skip;
    }
    
    /**
     * With skipChecks false, empty text (per LogUtils.isEmpty) hides the title panel and leaves
     * the label untouched, while other text shows the panel and is styled with the default font
     * and title colour. With skipChecks true the raw text is only wrapped as HTML and the panel's
     * visibility is not changed.
     */
    public void setTitle(String text) {
        boolean skip = BundleTabPane.skipChecks;
        if( !skip ) {
            if( LogUtils.isEmpty(text) ) {
                titlePanel.setVisible(false);
                return;
            }
            
            titlePanel.setVisible(true);
            text = TextUtil.wrap("div", text, WorkspaceBundlePreviewDialog.getDefaultFont(), WorkspaceBundlePreviewDialog.getTitleColor(), null, "left", -1);
        }
        
        titleLabel.setText( TextUtil.html(text) );
    }

    /**
     * Same rule as setTitle, but the description uses the smaller font and the foreground colour.
     */
    public void setDescription(String text) {
        boolean skip = BundleTabPane.skipChecks;
        if( !skip ) {
            if( LogUtils.isEmpty(text) ) {
                descriptionPanel.setVisible(false);
                return;
            }
            
            descriptionPanel.setVisible(true);
            text = TextUtil.wrap("div", text, WorkspaceBundlePreviewDialog.getSmallerFont(), WorkspaceBundlePreviewDialog.getForegroundColor(), null, "left", -1);
        }
        
        descriptionLabel.setText( TextUtil.html(text) );
    }
    
    /**
     * Empty text hides the footer and returns only while skipChecks is false; with skipChecks true
     * the panel is made visible again and the empty text is still wrapped and set.
     */
    public void setFooter(String text) {
        if( LogUtils.isEmpty(text) ) {
            footerPanel.setVisible(false);
            if( !BundleTabPane.skipChecks ) return;
        }
        
        footerPanel.setVisible(true);
        StringBuilder b = new StringBuilder();
        b.append( TextUtil.wrap("div", text, WorkspaceBundlePreviewDialog.getSmallFont(), WorkspaceBundlePreviewDialog.getForegroundColor(), null, "left", -1) );
        footerLabel.setText( TextUtil.html(b.toString()) );
    }
    
    /**
     * Title sits NORTH, description CENTER and footer SOUTH, so the description takes any extra
     * height; all are non-opaque so the dialog background shows through.
     */
    private void initLayout() {
        setOpaque(false);
        setLayout( new BorderLayout() );

        add(titlePanel, BorderLayout.NORTH);
        add(descriptionPanel, BorderLayout.CENTER);
        add(footerPanel, BorderLayout.SOUTH);
        
        titlePanel.setOpaque(false);
        titlePanel.setLayout( new BorderLayout() );
        titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        titlePanel.add(titleLabel, BorderLayout.SOUTH);
        titlePanel.setBorder( new SideLineBorder(WorkspaceBundlePreviewDialog.getTextFieldBorderColor(),borderThickness,false,false,false,true,true) );
        
        descriptionPanel.setOpaque(false);
        descriptionPanel.setLayout( new BorderLayout() );
        descriptionPanel.setBorder( ListenerUtils.defaultBorder() );
        descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);
        ListenerUtils.setMinWidth(descriptionPanel, minWidth);
        ListenerUtils.applyDefaults(descriptionPanel);
        
        footerPanel.setOpaque(false);
        footerPanel.setLayout( new BorderLayout() );

        // Fixed header above the footer text, built from the tagged source label with a colon
        // appended, so setFooter only has to change footerLabel.
        JLabel footerHeaderLabel =  new JLabel( DefaultLocationTag.tagsSourceSource.suffixed(":"), SwingConstants.LEFT );
        footerHeaderLabel.setForeground( WorkspaceBundlePreviewDialog.getLabelColor() );
        footerHeaderLabel.setFont(WorkspaceBundlePreviewDialog.getSmallFont());;
        footerPanel.add(footerHeaderLabel, BorderLayout.NORTH);
        footerPanel.add(footerLabel, BorderLayout.CENTER);
    }
}

/*
 * Header panel whose content area holds the header component on the west side, vertically centred,
 * and a body in the centre. The body holds a workspace combo that is built once in the
 * constructor. rebuildBody puts the combo back into the body, resetBody empties the body, and
 * isComboAttached tells the two states apart by whether the combo panel has a parent.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

import veldaren.FontDefaults;
import veldaren.workspacecombo.WorkspaceComboBox;

/**
 * Header panel that shows the workspace combo in its body.
 */
class WorkspaceHeaderPanel extends HeaderPanelBase {
    /**
     * The body's minimum size, so it keeps at least 10×10 when space is tight.
     */
    private static final Dimension SPACER_SIZE = new Dimension( 10, 10);

    private final JPanel m_comboPanel;

    private final JPanel m_comboRootPanel = new JPanel( new BorderLayout());
    private final JPanel bodyPanel;
    
    public WorkspaceHeaderPanel( final ClientContext2 clientContext) {
        super( clientContext.getHeaderTitle());
        
        this.bodyPanel = new JPanel( new BorderLayout());

        // Clears whatever the base class placed in the content panel and matches its background
        // before this layout is added.
        getContentPanel().removeAll();
        getContentPanel().setBackground( getBackground());
        
        this.m_comboRootPanel.setOpaque( false);
        this.bodyPanel.setOpaque( false);
        
        this.bodyPanel.setMinimumSize(SPACER_SIZE);

        this.m_comboRootPanel.add( getHeaderComponent(), BorderLayout.EAST);
        getHeaderComponent().setBorder( BorderFactory.createEmptyBorder( 0, 1, 0, 2));

        getContentPanel().add( wrapVertically( this.m_comboRootPanel), BorderLayout.WEST);
        getContentPanel().add( this.bodyPanel, BorderLayout.CENTER);

        // The combo must exist before rebuildBody runs, because rebuildBody adds m_comboPanel to
        // the body.
        m_comboPanel = buildCombo( clientContext);

        rebuildBody();
    }
    
    
    @Override
    public boolean isComboAttached() {
    	
    	return ( this.m_comboPanel.getParent() != null);
    }
    
    @Override
    public void rebuildBody() {
    	
        this.bodyPanel.removeAll();
        this.bodyPanel.add( m_comboPanel, BorderLayout.CENTER);
        
        revalidate();
        repaint();
    	
    }
    

    @Override
    public void resetBody() {
    	
        // The parent is invalidated as well, so the container holding the header lays itself out
        // again after the body empties.
        this.bodyPanel.removeAll();

        // Force layout update of the parent
        if (getParent() != null) {
           getParent().invalidate();
        }
        
        revalidate();
        repaint();
    }
    

    private JPanel buildCombo( final ClientContext2 clientContext) {
    	
        final Border rightEmptyBorder = BorderFactory.createEmptyBorder( 0, 0, 6, 0);

        // The combo takes the header's background, the title label's foreground colour, a bold
        // default font and an empty border with a 6-pixel bottom inset.
        final WorkspaceComboBox m_combo =
                WorkspaceComboBox.create( clientContext, getBackground(), getTitleLabel().getForeground(),
                	FontDefaults.DEFAULT_FONT.deriveFont( Font.BOLD), rightEmptyBorder);

        JPanel panel = new JPanel(); 
        panel.setLayout( new BoxLayout( panel, BoxLayout.LINE_AXIS));

        m_combo.setAlignmentX( Component.LEFT_ALIGNMENT);

        panel.add( m_combo);
        panel.setOpaque( false);
        
        return panel;
    }

    
    
    /**
     * Height is capped at src's preferred height and width is left unbounded; glue above and below
     * shares any spare vertical space, which keeps src centred vertically.
     */
    public static JPanel wrapVertically( final JPanel src) {
       
      // Wrap the src panel inside a properly spaced box layout panel
        
      final JPanel left = new JPanel();
      Dimension maximumSize = new Dimension( Integer.MAX_VALUE, src.getPreferredSize().height);
        
      src.setMaximumSize( maximumSize);

      left.setLayout( new BoxLayout( left, BoxLayout.Y_AXIS));
      left.setOpaque( false);

      left.add( Box.createVerticalGlue());
      left.add( src);
      left.add( Box.createVerticalGlue());
        
      return left;
    }
} // WorkspaceHeaderPanel

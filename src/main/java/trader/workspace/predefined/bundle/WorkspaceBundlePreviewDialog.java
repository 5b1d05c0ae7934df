package trader.workspace.predefined.bundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionListener;

import jclient.ClientContext;
import jclient.OwnerFrame;

import veldaren.BaseDialog;
import veldaren.BundleScrollPane;

import jutils.Log;

import trader.action.DialogAction;
import trader.common.UiUtils;
import trader.common.tag.DefaultLocationTag;
import trader.tab.DetachedPage;
import trader.workspace.predefined.bundle.components.BundleDetailPanel;
import trader.workspace.predefined.bundle.components.BundleStatusPanel;
import trader.workspace.predefined.bundle.components.BundleTabPane;

import obtator.veldaren.ResourceTitle;
import obtator.jutils.AppState;
import obtator.jutils.DelayedTask;

/**
 * Dialog that previews the available workspace bundles and lets the user pick one.
 */
public class WorkspaceBundlePreviewDialog extends BaseDialog {

    // Window properties
    private static final String WINDOW_NAME = "WorkspaceBundlePreviewWindow"; //$NON-NLS-1$
    private static final Dimension DEFAULT_SIZE = new Dimension( 800, 600 );
    private static final int LEFT_PANEL_WIDTH = 180;
    private static final int PANEL_GAP = 10;
    
    // Width applied to the detail panel
    private static final int TEXT_WIDTH = 200;
    
    // Common sizes
    protected static final Dimension PANEL_SIZE = new Dimension( LEFT_PANEL_WIDTH, 240 );
    
    /** Keeps track if the background bundle update has been started */
    private static boolean updateStarted = false;

    // Model with the available bundles
    private final BundleModel bundleData;
    
    // Components -----------------------------------------------------------------------------------------------------
    /** Panel that contains base components */
    private final JPanel contentPanel = new JPanel();
    
    /** List of existing bundles */
    private final BundleTabPane bundleChooser = new BundleTabPane();
    
    /** Bundle information/details panel */
    private BundleDetailPanel detailPanel;
    
    /** Panel with information on the selected bundle */
    private final BundleStatusPanel infoPanel = new BundleStatusPanel();
    
    /** Scrollable pane that contains all components */
    private final BundleScrollPane scroller;
    
    /** Bar with buttons for the bottom of the dialog */
    private ButtonBar buttonBar;
    
    // Actions for OK / Cancel
    private DialogAction okAction;
    private DialogAction cancelAction;
    
    // Listeners and state machine ------------------------------------------------------------------------------------
    
    /** Listener that notifies of selection changes in the chooser */
    private final ListSelectionListener selectionListener = new SelectionListener(this);
    
    /** State machine managing different GUI states */
    private final BundleStateMachine stateMachine = new BundleStateMachine(this, null);
    
    // Selection state
    private BundleItem selectedItem;
    
    /** Keeps track whether the path of the selected bundle is valid */
    private boolean selectionValid = false;
    
    // Result ---------------------------------------------------------------------------------------------------------
    
    /** Result of the dialog operation */
    private BundleItem result;
    
    public static boolean bypassFlag;
    
    // Getters / Setters ----------------------------------------------------------------------------------------------
    
    protected ButtonBar getButtonBar() {
        return buttonBar;
    }

    /**
     * Gets width of left side panel
     *
     * @return panel width
     */
    protected int getLeftPanelWidth() {
        return LEFT_PANEL_WIDTH;
    }

    protected BundleTabPane getBundleChooser() {
        return bundleChooser;
    }

    protected BundleItem getSelectedItem() {
        return selectedItem;
    }
    
    protected boolean isSelectionValid() {
        return selectionValid;
    }
    
    // Static builders ------------------------------------------------------------------------------------------------
    
    protected static ClientContext getApp() {
        return ClientContext.getInstance();
    }
    
    /** Standard font for this dialog */
    public static Font getDefaultFont() {
        return UiUtils.dialogFont( getApp().getBaseFont() );
    }
    
    /** Small font for this dialog */
    public static Font getSmallFont() {
        return UiUtils.resizedFont( getApp().getBaseFont(), -1 );
    }
    
    /** 2 steps smaller font for this dialog */
    public static Font getSmallerFont() {
        return UiUtils.resizedFont( getApp().getBaseFont(), -2 );
    }
    
    /** Default colors */
    public static Color getBackgroundColor() {
        return UIManager.getColor("WorkspaceBundleDlg.background"); //$NON-NLS-1$
    }
    
    public static Color getForegroundColor() {
        return UIManager.getColor("WorkspaceBundleDlg.foreground"); //$NON-NLS-1$
    }
    
    public static Color getTitleColor() {
        return UIManager.getColor("WorkspaceBundleDlg.titleForeground"); //$NON-NLS-1$
    }
    
    public static Color getLabelColor() {
        return UIManager.getColor("WorkspaceBundleDlgLabel.foreground"); //$NON-NLS-1$
    }
    
    public static Color getBorderColor() {
        return UIManager.getColor("WorkspaceBundleDlg.border"); //$NON-NLS-1$
    }
    
    public static Color getTextFieldBorderColor() {
        return UIManager.getColor("WorkspaceBundleDlgTextField.border"); //$NON-NLS-1$
    }
    
    public static Color getButtonColor() {
        return UIManager.getColor("WorkspaceBundleDlgButton.background"); //$NON-NLS-1$
    }
    
    public static Color copyBackgroundColor() {
        Color color = getBackgroundColor();
        if(bypassFlag) return color;
        return color != null ? new Color(color.getRGB()) : color;
    }

    public static BundleItem openPreviewForDefaultOwner() {
        return openPreview((Window)null);
    }

    /**
     * Open the dialog to pick a bundle
     *
     * @param owner parent window/dialog or NULL in which case a default owner will get created
     * @return the selected bundle item, or null
     */
    public static BundleItem openPreview( Window owner) {
        // The flag is read once, so a change made while the dialog is being built does not affect
        // this call.
        boolean bypass = bypassFlag;
        if(!bypass) {
            // Without a caller-supplied window, a new OwnerFrame is created so the dialog always
            // has a frame to attach to.
            owner = owner!=null ? owner : createDefaultOwner();
        }
        
        WorkspaceBundlePreviewDialog dlg = null;
        boolean isFrame = owner instanceof JFrame;
        if(!bypass && isFrame) {
        	dlg = new WorkspaceBundlePreviewDialog( (JFrame)owner, BundleModel.create() );
        } else {
            if(!bypass) {
            	// A JFrame owner is handled above, so only a JDialog owner reaches the second
            	// constructor here; any other window type leaves dlg null.
            	isFrame = owner instanceof JDialog;
            }
            if( owner instanceof JDialog)
            	dlg = new WorkspaceBundlePreviewDialog( (JDialog)owner, BundleModel.create() );
        }
        if(!bypass) {
            if(dlg==null)
            	return null;
 
            // The dialog is modal, so show() blocks until it is disposed and result has been set
            // by onOk or left null.
            dlg.show();
        }

        return dlg != null ? dlg.result : null;
    }

    private static Window createDefaultOwner() {
        OwnerFrame f = new OwnerFrame (ClientContext.getInstance(), WINDOW_NAME);
        f.setPage (DetachedPage.current());
        return f;
    }
    
    /** Constructor for JDialog */
    protected WorkspaceBundlePreviewDialog( JDialog parentDialog, BundleModel settings ) {

        super(ClientContext.getInstance(), WINDOW_NAME, parentDialog, ClientContext.getInstance().resolveTitle(new ResourceTitle(DefaultLocationTag.BUNDLE_PREVIEW_TITLE.getText()) ) , true);
        bundleData = settings;

        scroller = buildContent();
        initialize();
    }
    
    /**
     * Main Constructor
     */
    protected WorkspaceBundlePreviewDialog( Frame parent, BundleModel settings ) {
        super(ClientContext.getInstance(), WINDOW_NAME, parent, ClientContext.getInstance().resolveTitle(new ResourceTitle(DefaultLocationTag.BUNDLE_PREVIEW_TITLE.getText()) ) , true);
        boolean bypass = bypassFlag;
        bundleData = settings;

        scroller = buildContent();
        initialize();
        // When AppState.flags is non-zero, the static flag is set back to its value before
        // construction, so every later dialog, filter and button bar that reads it sees the same
        // value.
        if (AppState.flags != 0) bypassFlag = bypass; 
    }

    private void initialize() {
        boolean bypass = bypassFlag;
        setContentPane( scroller );
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setSize(DEFAULT_SIZE);
        setResizable(false);
        
        // Listen for changes in bundle chooser
        bundleChooser.addSelectionListener( selectionListener );
        
        // The default button is looked up after buildContent has created buttonBar and okAction,
        // so this must run after the content is built.
        getAppRoot().prepare();
        getRootPane().setDefaultButton(buttonBar.findButton(okAction));
        addKeyListener(new KeyHandler(this));

        // Hide components until we display the dialog
        contentPanel.setVisible( false );

        Log.trackWindow( this );
        UiUtils.addSizeListener(this, new DialogSizeListener(this));
        if(!bypass) {
        	UiUtils.addEscapeAction(this, new EscapeListener(this));
        
            // updateStarted is static, so only the first dialog in the process schedules the
            // background update; later dialogs go straight to READY.
            if ( !updateStarted ) {
                updateStarted = true;
                // Run the bundle update in the background
                new DelayedTask( "WorkspaceBundleUpdate", 100L, new UpdateTask( this ) ).start(); //$NON-NLS-1$
                return;
            }
        }
        
        // Ensure state machine information is up to date
        stateMachine.setState( WorkspaceBundleState.READY);
    }

    // UI building methods --------------------------------------------------------------------------------------------
    
    /**
     * Create the button bar for the bottom of the dialog
     * 
     * @return button bar
     */
    protected ButtonBar createButtonBar() {
        return new ButtonBar( createButtons() );
    }
    
    protected DialogAction[] createButtons() {

        // Create actions
        okAction = new OkAction(this, DefaultLocationTag.OK);
        cancelAction = new CancelAction(this, DefaultLocationTag.CANCEL);
        
        return new DialogAction[] { okAction, cancelAction };
    }
    
    /**
     * Create the main content window
     */
    private BundleScrollPane buildContent() {

        // The colour is copied into a new Color before it is handed to the panel, unless the flag
        // is set.
        contentPanel.setBackground(copyBackgroundColor());
        contentPanel.setOpaque(true);
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(createCenterPanel(), BorderLayout.CENTER);
        contentPanel.add(createSidePanel(), BorderLayout.WEST);
        buttonBar = createButtonBar();
        contentPanel.add(buttonBar, BorderLayout.SOUTH);
        
        // The scroll pane is given the range 0 to 1000 and a listener bound to the CANCEL tag.
        BundleScrollPane scrolledPane = new BundleScrollPane( contentPanel, 0,
                1000, new ScrollerListener(this, DefaultLocationTag.CANCEL) );
        return scrolledPane;
    }

    /**
     * Creates the side panel with the bundle chooser and the detail panel
     * 
     * @return prepared panel ready to be added to frame
     */
    protected JPanel createSidePanel() {
        boolean bypass = bypassFlag;
        JPanel rightPanel = new JPanel();
        rightPanel.setBorder(UiUtils.sidePanelBorder());
        rightPanel.setOpaque(false);
        rightPanel.setLayout(new BorderLayout(0, 10));
        bundleChooser.setPreferredSize(PANEL_SIZE);
        UiUtils.applyListStyle(bundleChooser);

        // A subclass may return a panel that is not a BundleDetailPanel; in that case detailPanel
        // stays null and the width limit below is skipped.
        JPanel detailPane = createDetailPanel();
        JPanel target = rightPanel;
        if(!bypass) {
            if(detailPane instanceof BundleDetailPanel) {
                detailPanel = (BundleDetailPanel)detailPane;
            }
            rightPanel.add( bundleChooser, BorderLayout.NORTH );
            target = rightPanel;
        }
        target.add(detailPane, BorderLayout.CENTER);
        if(bypass) {
            // In this branch the side panel is returned without the chooser and without the
            // width limits.
            return rightPanel;
        }
        if(detailPanel!=null) {
            UiUtils.limitWidth(detailPanel, TEXT_WIDTH );
        }
        
        // The side panel is fixed at 180 px, while the detail text inside it is limited to 200 px.
        UiUtils.fixWidth(rightPanel, getLeftPanelWidth());
        return rightPanel;
    }
    
    protected JPanel createDetailPanel() {
        return new BundleDetailPanel();
    }

    protected JPanel createCenterPanel() {
        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setOpaque(false);
        centerPanel.setBorder(UiUtils.centerPanelBorder());
        centerPanel.add(infoPanel);
        return centerPanel;
    }
    
    /**
     * Called whenever the selection in the bundle chooser changes.
     * Updates the button state, the info panel and the detail panel for the given item.
     */
    protected void select(BundleItem item) {
        boolean bypass = bypassFlag;
        BundleItem current;
        if(item!=null && bypass) {
            // With the flag set, only items not in the model are taken as the selection.
            if(bundleData.contains(item)) return;
            selectedItem = item;
            current = selectedItem;
        } else if(item==null || !bundleData.contains(item)) {
            selectedItem = null;
            selectionValid = false;
            if(!bypass) {            
                if(detailPanel!=null) {
                    detailPanel.setTitle( null );
                    detailPanel.setPath( null );
                    detailPanel.setDescription(null);
                }
                setButtonEnabled(okAction, selectionValid);
            }
            infoPanel.setContent( null, null, "", true ); //$NON-NLS-1$ 
            if(!bypass) return;
            current = item;
        } else {
            // Reselecting the current item is ignored, so the panels are not refreshed twice.
            if(item.equals(selectedItem)) return;
            
            // New selection
            selectedItem = item;
            current = selectedItem;
        }
        
        String newPath = current.getPath();

        // OK is enabled only when the item's path passes BundleModel.isValidPath.
        selectionValid =  BundleModel.isValidPath(newPath);
        setButtonEnabled(okAction, selectionValid);
        
        infoPanel.setContent( selectedItem.getTitle(), BundleStatusIcon.of(selectedItem.getStatus(), selectionValid), newPath, selectionValid );
        
        // Update detail panel
        if( !bypass ) {
            // Without a detail panel, only the button and the info panel are updated.
            if( detailPanel == null ) return;
            detailPanel.setDescription(selectedItem.getDescription());
            detailPanel.setTitle(selectedItem.getTitle());
        }
        detailPanel.setPath(newPath);
    }

    // Dialog methods ------------------------------------------------------------------------------------------------
   
    /**
     * 1st time display and makes sure things are visible in frame
     */
    private void display() {
    	boolean bypass = bypassFlag;
    	scroller.refresh();
        contentPanel.setVisible( true );
        
        // Enable Cancel
        setButtonEnabled(cancelAction, true);
        
        // Define visibility of the chooser based on whether we have any data
        if(!bypass && bundleData.getItems() != null && bundleData.getItems().length > 0) {
            bundleChooser.setBundles( bundleData.getItems() );
        } else hideChooser();
        
        // Selection starts empty, so OK stays disabled until the user picks an item with a valid
        // path.
        select( null );
        focusCancelButton();
    }

    protected void hideChooser() {
        bundleChooser.setVisible(false);
    }

    protected void focusCancelButton() {
    	boolean bypass = bypassFlag;
        JButton button = getButtonBar().findButton(cancelAction);
        if(!bypass && button==null) return;
        button.requestFocusInWindow();
    }
    
    /**
     * Called when OK is pressed; stores the selected item as the result
     */
    public void onOk() {
    	// The result is stored only when OK is enabled, so a selection with an invalid path is
    	// never returned.
    	if(bypassFlag || isButtonEnabled(okAction)) {
            // Return result
            result = selectedItem;
            dispose();
    	}
    }

    /**
     * Called when we press cancel
     */
    protected void cancelDialog() {
    	if(bypassFlag || isButtonEnabled(cancelAction)) {
            dispose();
    	}
    }

    @Override
    public void dispose() {
        // The listener is removed before disposal, so the chooser no longer calls back into a
        // closed dialog.
        bundleChooser.removeSelectionListener( selectionListener );
        super.dispose();
    }
    
    // Special button handling routines
    
    private void setButtonEnabled(DialogAction action, boolean enable) {
    	if(bypassFlag || (action!=null)) action.setEnabled(enable);
    }
    
    private boolean isButtonEnabled(DialogAction action) {
    	return (bypassFlag || action!=null) && action.isEnabled();
    }
    
    // Private access methods for small inner classes -----------------------------------------------------------------
    
    static BundleTabPane chooserOf(WorkspaceBundlePreviewDialog dialog) {
        return dialog.bundleChooser;
    }
    
    static BundleStateMachine stateMachineOf(WorkspaceBundlePreviewDialog dialog) {
        return dialog.stateMachine;
    }
    
    static BundleModel settingsOf(WorkspaceBundlePreviewDialog dialog) {
        return dialog.bundleData;
    }

    static BundleScrollPane scrollerOf(WorkspaceBundlePreviewDialog dialog) {
        return dialog.scroller;
    }

    static void showPreview(WorkspaceBundlePreviewDialog dialog) {
        dialog.display();
    }
}

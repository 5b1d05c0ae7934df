package jcolumn;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListDataListener;

import feature.selector.SelectorModel;

import talrenex.OrderedListModel;

import ji18n.Language;

import trader.common.UiFactory;
import trader.common.tag.Tag;

/**
 * Provides a component that allows editing of a selection with up/down
 * boxes.
 */
public class SelectableListPanel extends JPanel
{
	/** The list manager */
	private final ReorderList list;
	/** the buttons to control the list */
	private JButton[] buttons;

	/** the model */
	private OrderedListModel model = OrderedListModel.EMPTY;

	/** model listener */
	private final ListDataListener modelListener = new ModelDataListener(this);

	/**
	 * @return the embedded list model
	 *
	 */
	public OrderedListModel getModel()
	{
		return model;
	}

	/**
	 * Constructor which displays buttons
	 * @param title
	 */

	public SelectableListPanel( String title )
	{
		this(title, true);
	}

	/**
	 * Constructs a selectable panel
	 * @param title The title to use for the panel 
	 * @param displayButtons true if the button panel is to be visible, otherwise false
	 */
	public SelectableListPanel(String title, boolean displayButtons)
	{
		setLayout( new BorderLayout() );

		// The list starts on the empty model; setModel swaps it later.
		list = new ReorderList( model );
		list.addListSelectionListener( new SelectionListener( this ) );

		JScrollPane pane = new JScrollPane( list );
		pane.setBorder( UiFactory.createTitledBorder(title));
		add( pane, BorderLayout.CENTER );
        
        // Without buttons the array stays null, and every button update returns early.
        if (displayButtons) {
            add( createButtonPanel(), BorderLayout.EAST );
        }
 
		UiFactory.decorate(this);
		// Sets the initial enabled state before anything is selected.
		updateButtonStates();
	}
	/*-----------------------------*/
    /**
     * create the button panel
     * @return a panel listing all buttons
     */
    private JPanel createButtonPanel()
    {
		// create
		JButton up = new MoveUpAction( this, new Tag( "Move_Up" )).createButton();
		JButton down = new MoveDownAction( this, new Tag( "Move_Down" )).createButton();
                JButton xHideDisabled = new ShowDisabledAction( this, new Tag( "Show_Disabled" )).createButton();
		// The order matters: index 2 is the show/hide disabled button used elsewhere.
		buttons = new JButton[] { up, down,xHideDisabled };

		// fix up buttons
		for( int i = 0; i < buttons.length; i ++ )
		{
			UiFactory.styleButton( buttons[i] );
			UiFactory.styleComponent( buttons[i] );
		}

		// create panel and arrange in sequence
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder( UiFactory.createPanelBorder() );
		buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.Y_AXIS ));

		buttonPanel.add( UiFactory.createSpacer() );
		buttonPanel.add( up );
		buttonPanel.add( UiFactory.createSpacer() );
		buttonPanel.add( down );

		// Subclasses add their buttons after up and down, before the glue that pushes the disabled
		// button to the bottom.
		buttonPanel.add( UiFactory.createSpacer() );
        
        // fill in the button panel with some more buttons
        fillButtonPanel(buttonPanel);
        
        buttonPanel.add( Box.createVerticalGlue() );
       buttonPanel.add( xHideDisabled );
		return buttonPanel;
	}

    /**
     * Allows for other buttons to be added to the button panel
     * @param buttonPanel The panel in which to add buttons 
     */
    protected void fillButtonPanel(JPanel buttonPanel) { }
    
        /**
         * Show Disabled Row
         */
        protected void onShowDisabled()
        {
           // Only a selector model can hide disabled rows; other models ignore the button.
           if (this.getModel() instanceof SelectorModel) {
               // Reads the current hidden state and updates the label, then flips the state.
               boolean isShow =updateShowDisabledText();
    		((SelectorModel)this.getModel()).setDisabledHidden(!isShow);
           }
        }
        
        
        /**
	 * updates the text of the show/hide disabled button
	 */
	private boolean updateShowDisabledText()
    {
    	// Without a selector model the state reads as not hidden.
    	boolean isShow=false;;
    	if (this.getModel() instanceof SelectorModel) {
    		isShow=((SelectorModel)this.getModel()).isDisabledHidden();
    	}
    	if(buttons==null) return isShow;
    	// The label offers the opposite of the current state: "Hide" while disabled rows show.
    	if (!isShow)
    		buttons[2].setText( Language.a("Hide_Disabled"));
    	else
    		buttons[2].setText( Language.a("Show_Disabled"));   
    	return isShow;
	} 

     /**
      * updates the button states according to whether any
      * entries have been selected in the list
      */
    private void updateButtonStates()
    {
    		// Nothing to update when the panel was built without buttons.
    		if(buttons==null) return;
		Object selected = list.getSelectedValue();
		for( int i = 0; i < buttons.length; i ++ )
			buttons[i].setEnabled( selected != null);
		// The disabled button stays enabled with or without a selection.
		buttons[2].setEnabled(true);	
		updateVisibility();
    }
	/*-----------------------------*/
	private void updateVisibility()
    {
    	if(buttons==null) return;
		JButton showDisabled = buttons[2];
		boolean visible=false;
		if (this.model instanceof SelectorModel) {
			 visible=((SelectorModel)this.model).canHideDisabled();
		}
	     // Shown only when the model is a selector model that can hide disabled rows.
	     showDisabled.setVisible(true && visible);	
		updateShowDisabledText();
    }
	/*-----------------------------*/
	public void setModel(OrderedListModel dataModel,
		ListCellRenderer renderer )
	{

		// The listener is added to each new model; callers must call removeModelListener on the
		// old one.
		model = dataModel;
		model.addListDataListener( modelListener );

        if (this.model instanceof SelectorModel) {
            SelectorModel selector = (SelectorModel)model;
            // A new selector listener is added on every call with a selector model.
            selector.addSelectorListener(new SelectorListener(this, selector));
        }



		list.setModel( model );
		list.setCellRenderer( renderer );
		list.repaint();
		updateVisibility();
	}

	/**
	 * moves current selection up in list
	 * does nothing if the model does not move the item
	 */
	public void onMoveUp()
	{
		// move them up
		int start = list.getSelectedIndex();
		// The model decides whether the move is possible, for example at the first row.
		if( !model.moveUp( start ))
			return;

		// Moves the selection with the item, e.g. from index 3 to 2.
		list.setSelectedIndex(--start );
		list.ensureIndexIsVisible( start );
	}
    /*-----------------------------*/
	/**
  	 * moves current selection down one
  	 * does nothing if the model does not move the item
  	*/
	public void onMoveDown()
	{
		// move them down
		int start = list.getSelectedIndex();

		if( !model.moveDown(start))
			return;

		// Moves the selection with the item, e.g. from index 3 to 4.
		list.setSelectedIndex( ++start );
		list.ensureIndexIsVisible( start );
	}
	
	/*-----------------------------*/
	/** 
	 * @return the Selected Value 
	 */
	public Object getSelectedValue() {	return model.getSelectedValue();	}
    /*-----------------------------*/
	/**
	 * remove the model listener on this model so that it
	 * isn't used anymore.
	 */
	public void removeModelListener()
	{
		model.removeListDataListener( modelListener );
	}

	/**
	 * Refresh Selector
	 */
	public void refreshSelector()
	{
	       // Only selector models can be refreshed; others are ignored.
	       if(!(model instanceof SelectorModel)) return;
		 ((SelectorModel)model).refresh();		
	}

	static void notifyVisibilityChanged(SelectableListPanel panel)
	{
		panel.updateVisibility();
	}

	static void notifySelectionChanged(SelectableListPanel panel)
	{
		panel.updateButtonStates();
	}
}

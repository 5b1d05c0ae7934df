/*
 * Liquidity dialog that adds a details form for an order built from its view model. The
 * constructor passes the view model's quantity to the base dialog. It then fills the content panel
 * with labelled rows for contract ID, underlying, description, exchange, quantity and time, and
 * packs the dialog to fit them. The button bar holds the OK and print actions, centred between
 * glue. OK is the root pane's default button, so Enter triggers it.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import veldaren.ButtonBar;

import trader.action.WindowAction;

import trader.common.ListenerUtils;

import trader.common.tag.CommonTags;

import trader.common.tag.Tag;

import trader.common.tag.TagLabel;

import trader.order.cross.LiquidityDialog;

import trader.order.cross.xml.OrderLiquidityData;

import trader.order.entry.FormPanel;

/**
 * Dialog listing the details of an order together with its
 * liquidity data.
 */
public class LiquidityOrderWindow extends LiquidityDialog {

	/**
	 * Bold variant of the look-and-feel label font, read once when the class loads and used for
	 * every row title.
	 */
	private static final Font titleFont = 
		UIManager.getFont("Label.font").deriveFont(Font.BOLD);

	/**
	 * Empty border of 5 pixels at the top, 10 at the left, 5 at the bottom and 0 at the right
	 * around the details form.
	 */
	private static final Border padding = 
		BorderFactory.createEmptyBorder(5, 10, 5, 0);
	
  private static final Tag printTag = new Tag("Print_Txt");
	
	private final OrderViewModel viewModel;

	public OrderViewModel getViewModel() {
		return viewModel;
	}

	public LiquidityOrderWindow(JFrame parent,
	    OrderLiquidityData data,
	    OrderViewModel viewModel) {
		super(parent, data, viewModel.getQuantity());
		this.viewModel = viewModel;
		// Built after the base constructor and before pack, so the packed size includes the form.
		buildDetails();
		pack();
	}

	private void buildDetails() {
    FormPanel details = new FormPanel();
    
    // Numeric values become label text by concatenation with an empty string.
    details.addRow(
        createLabel("ID"), 
        new JLabel(""+viewModel.getContract().getId()));
    
    details.addRow(
        createLabel("Underlying"),
        new JLabel(viewModel.getUnderlying()));
    
    details.addRow(
        createLabel("Description"),
        new JLabel(viewModel.getContract().getDescription()));
    
    details.addRow(
        createLabel("Exchange"),
        new JLabel(viewModel.getContract().getExchange()));
    
    details.addRow(
        createLabel("Quantity"),
        new JLabel(""+viewModel.getQuantity()));
    
    details.addRow(
        createLabel("Time"),
        new JLabel(""+viewModel.getTime()));

    details.setBorder(padding);
    // Replaces the content panel's layout so the form fills its centre.
    contentPanel.setLayout(new BorderLayout());
    contentPanel.add(details, BorderLayout.CENTER);
	}

  @Override
  protected JPanel createButtonPanel() {
    WindowAction ok = new OkAction(this, CommonTags.OK);
    WindowAction print = new PrintAction(this, printTag);
    
    JButton okButton = ok.getButton();
    
    ButtonBar pan = new ButtonBar();
    pan.add(Box.createHorizontalGlue());
    pan.add(okButton);
    pan.add(ListenerUtils.createGap());
    pan.add(print.getButton());
    pan.add(Box.createHorizontalGlue());
    
    pan.alignButtons();
    
    getRootPane().setDefaultButton(okButton);

    return pan;
  }
	
	private JLabel createLabel(String titleKey) {
		// The key is passed to TagLabel rather than set as the text directly.
		JLabel label = new TagLabel(titleKey);
		label.setFont(titleFont);
		return label;
	}
}

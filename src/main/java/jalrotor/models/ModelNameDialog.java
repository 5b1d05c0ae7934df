package jalrotor.models;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

/**
 * Asks for the name of a new model and its definition, the percent of the account it is to get.
 */
public class ModelNameDialog {
	private final JFrame owner;
	private final JTextField name = new JTextField( 20);
	/**
	 * The percent starts at 0.
	 */
	private final JTextField percent = new JTextField( "0", 6);

	/** editable: whether an existing model's name may be changed; a new model's always may */
	public ModelNameDialog( JFrame owner, boolean editable) {
		this.owner = owner;
	}

	public void setModelName( String modelName) {
		name.setText( modelName);
	}

	public String getModelName() {
		// Trimmed, so a name made only of spaces counts as empty.
		return name.getText().trim();
	}

	public String getModelDefinition() {
		return percent.getText().trim();
	}

	/** Shows the dialog; true when the user confirms a name within ModelManager.NAME_LIMIT characters. */
	public boolean showDialog() {
		JPanel panel = new JPanel( new GridLayout( 2, 2, 5, 5));
		panel.add( new JLabel( Language.get( "Model_Name")));
		panel.add( name);
		panel.add( new JLabel( Language.get( "Percent")));
		panel.add( percent);
		// Blocks until the user answers; closing the window is not OK.
		int answer = JOptionPane.showConfirmDialog( owner, panel, Language.get( "Add_Model"), JOptionPane.OK_CANCEL_OPTION);
		String text = getModelName();
		// Cancel, an empty name or one over NAME_LIMIT characters gives false; the fields keep
		// their text.
		return answer == JOptionPane.OK_OPTION && text.length() > 0 && text.length() <= ModelManager.NAME_LIMIT;
	}
}

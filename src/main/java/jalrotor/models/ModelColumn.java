package jalrotor.models;

import jalrotor.defaults.AccountSpec;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.NonEditableColumn;

import jutils.Log;

/** This class handles the display of a model */
public class ModelColumn extends NonEditableColumn<ModelTableView, ModelValue> implements Comparable<ModelColumn> {

	/** Order used to compare model names */
	private static Comparator<String> NAME_ORDER = new CoreFirstComparator();
	
	private final String m_modelName;
	private final int m_displayIndex;
	private final String m_headerText;
	/**	Return the model name */
	public String getModelName() { return m_modelName; }

	/**	Constructor */
	public ModelColumn( String modelName, int order, String headerText) {
		// The display index only orders columns of the same model; it plays no part in equals or
		// hashCode.
		this.m_modelName = modelName;
		this.m_displayIndex = order;
		this.m_headerText = Language.get( headerText );
	}
	
	/**
	 * The base column shows the model's display name, centred, with a grey left rule between model
	 * groups.
	 */
	public void renderCell( ModelTableView view, ModelValue values, Component com, boolean isSelected, boolean hasFocus) {
 
    	JLabel lab = (JLabel) com;
		lab.setText( AccountSpec.displayName( m_modelName) );
		lab.setHorizontalAlignment( SwingConstants.CENTER);
    	lab.setBorder( BorderFactory.createMatteBorder( 0, 1, 0, 0, Color.LIGHT_GRAY ) );
	}
	
	/** Return the column header text */
	public String getHeaderText() { return m_headerText; }
	
	/**	Return the column width */
	@Override public int getWidth() {
		return 80;
	}	
	
	/**	Compare two columns by model name, then by display index */
	public int compareColumns( ModelColumn that) {
		// Names are ordered by CoreFirstComparator, so "Core" columns sort after all other models.
		int d = NAME_ORDER.compare( m_modelName, that.m_modelName);
		if (d != 0)
			return d;
		// Subtraction is safe for the small indices used here (1 and 2).
		return this.m_displayIndex - that.m_displayIndex;
	}
	
	@Override public int hashCode() {
		// Uses the same fields as equals: model name and concrete class.
		return 37 * m_modelName.hashCode() + getClass().hashCode(); 
	}

	@Override public boolean equals(Object obj) {
		// Columns of different subclasses for the same model are never equal, because their
		// classes differ.
		return obj.getClass() == getClass() && sameModel( (ModelColumn)obj);
	}

	/**	Return true if both columns refer to the same model */
	public boolean sameModel( ModelColumn that) {
		return Log.isEqual( this.m_modelName, that.m_modelName);
	}

	@Override public int compareTo(ModelColumn that) {
		return compareColumns( that);
	}

}

/*
 * Check box that toggles the global UI setting for timestamp tooltips. It shows only for columns
 * with one of six ids, and its check state mirrors the setting when shown. The constructor
 * attaches TimeStampTooltipListener, and the static accessors expose the stored column and the
 * setting read and write within the package.
 */
package jclient.popup;

import javax.swing.JCheckBoxMenuItem;

import jclient.ClientContext;

import jcolumn.Column;

import ji18n.Language;

import veldaren.menu.MenuTexts;
import veldaren.menu.TranslatableItem;

public class TimeStampTooltipItem extends JCheckBoxMenuItem implements TranslatableItem
{
	private Column column;
	/**
	 * Field initializers run after the super constructor, so getText() returns the label set there
	 * and not an empty string.
	 */
	private final String text = MenuTexts.translate(getText());


	public String getTranslatedText()
	{
		return this.text;
	}

	private boolean isTimeStampShown()
	{
		return ClientContext.getInstance().getSettings().getUISettings().getShowTimeStampTip();
	}

	private void setTimeStampShown(boolean selected)
	{
		ClientContext.getInstance().getSettings().getUISettings().setShowTimeStampTip(selected);
	}

	public TimeStampTooltipItem()
	{
		super(Language.getString("ShowTimeStampTooltip"));
		addActionListener(new TimeStampTooltipListener(this));
	}

	/**
	 * A null column or any other id hides the item. A matching id shows it and syncs the check
	 * mark with the stored setting.
	 */
	public void updateForColumn(Column column)
	{
		this.column = column;
		if ((this.column != null) && (
				(this.column.getId() == 7) ||
						(this.column.getId() == 20) ||
						(this.column.getId() == 21) ||
						(this.column.getId() == 5) || (
						(this.column.getId() == 4) ||
								(this.column.getId() == 397)))) {


				setVisible(true);
				setSelected(isTimeStampShown());



		}
		else
		{
			setVisible(false);

		}
	}

	static Column columnOf(TimeStampTooltipItem item)
	{
		return item.column;
	}

	static boolean readTimeStampShown(TimeStampTooltipItem item)
	{
		return item.isTimeStampShown();
	}

	static void writeTimeStampShown(TimeStampTooltipItem item, boolean selected)
	{
		item.setTimeStampShown(selected);
	}
}

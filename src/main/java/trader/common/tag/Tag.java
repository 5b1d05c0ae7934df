package trader.common.tag;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import ji18n.Language;

import veldaren.plaf.BorderStyle;
import veldaren.MenuEntry;
import veldaren.TagMenuEntry;

import jutils.Log;

import trader.common.Icons;
import trader.common.LayoutUtil;
import trader.configuration.gui.ConfigLabel;
import trader.order.entry.FieldLabel;

/**
 * Adds string helpers and Swing widget factories to the base tag, so callers build labelled
 * components from one tag.
 */
public class Tag
  extends obtator.trader.common.tag.Tag
  implements LocationTag
{
	public Tag( String name)
	  {
	    super( name);
	  }

	/** "News", the word a news title begins with */
	public static final Tag NEWS = new Tag( "News");

	/** "Companies", counted in a news title over several contracts */
	public static final Tag COMPANIES = new Tag( "Companies");



	  public String getKey()
	  {
	    return key();
	  }


	  /** the tag's text in the system language */
	  public String sysText()
	  {
	    return ji18n.Language.sysText( key());
	  }


	  public String getName()
	  {
	    return text();
	  }


	  /** the tag's text as the caption of a label or a group's border */
	  public String label()
	  {
	    return text();
	  }


	  /** the tag's text, as the context menus find their items by it */
	  public String a()
	  {
	    return text();
	  }


	  /** the tag's text as shown */
	  public String getDisplayText()
	  {
	    return text();
	  }


	  /** the tag's key in the language table */
	  public String getTagName()
	  {
	    return key();
	  }


	  /**
	   * The "<key>_Desc" text when the language table has one, else the tag's own text.
	   */
	  public String getDescription()
	  {
	    var descKey = key() + "_Desc";
	    return Language.hasKey( descKey) ? Language.get( descKey) : text();
	  }


	  public String prefixed( String prefix)
	  {
	    var ret = prefix + text();
	    return ret;
	  }


	  public String suffixed( String suffix)
	  {
	    var ret = text() + suffix;
	    return ret;
	  }


	  public String withEllipsis()
	  {
	    return suffixed( "...");
	  }


	  /**
	   * The argument's text comes first: a.joinBefore(b) yields "b a".
	   */
	  public String joinBefore( Tag after)
	  {
	    var ret = after.text() + " " + text();
	    return ret;
	  }


	  public String joinAfter( Tag after)
	  {
	    var ret = text() + " " + after.text();
	    return ret;
	  }


	  @Override
	  public String toString()
	  {
	    return text();
	  }


	  /**
	   * The label is built from the key, which TagLabel passes through Language.getString.
	   */
	  public TagLabel newLabel()
	  {
	    var label = new TagLabel( this);
	    return label;
	  }


	  public TagLabel boldLabel()
	  {
	    var label = new TagLabel( this);
	    // deriveFont keeps the current family and size and only switches to bold.
	    label.setFont( label.getFont().deriveFont( Font.BOLD));
	    return label;
	  }


	  public ConfigLabel configLabel()
	  {
	    var label = new ConfigLabel( this);
	    return label;
	  }


	  /**
	   * Like newLabel, the button resolves its caption from the key, not from text().
	   */
	  public TagButton newButton()
	  {
	    var button = new TagButton( key());
	    return button;
	  }


	  /**
	   * setLabelFor ties the label to the component, so its mnemonic moves focus there.
	   */
	  public JLabel labelFor( JComponent comp)
	  {
	    var label = new FieldLabel( this, comp);
	    label.setLabelFor( comp);
	    return label;
	  }


	  public void assignDefaultName( Component target)
	  {
	    assignName( target, "");
	  }


	  /**
	   * Names are set only in test mode, so UI tests can find components by key. An empty suffix
	   * gives just the key; "x" gives key_x.
	   */
	  public void assignName( Component target, String suffix)
	  {
	    if (Log.isTestMode())
	    {
	      if (Log.isEmpty( suffix))
	        suffix = "";
	      else
	        suffix = "_" + suffix;
	      var name = key() + suffix;
	      target.setName( name);
	    }
	  }


	  public JCheckBox newCheckBox()
	  {
	    var box = new TagCheckBox( this);
	    return box;
	  }


	  public JRadioButton newRadioButton()
	  {
	    var box = new TagRadioButton( this);
	    return box;
	  }


	  /**
	   * The panel's titled border uses the tag's text, so the title is the tag's display string.
	   */
	  public JPanel borderedPanel()
	  {
	    var ret = createPanel( text());
	    return ret;
	  }


	  public Border border()
	  {
	    var ret = createBorder( text());
	    return ret;
	  }


	  public Border borderFor( BorderStyle style)
	  {
	    var ret = createBorderWith( text(), style);
	    return ret;
	  }


	  public static Border createBorder( String title)
	  {
	    var ret = LayoutUtil.createTitledBorder( title);
	    return ret;
	  }


	  public static Border createBorderWith( String title, BorderStyle style)
	  {
	    var ret = LayoutUtil.createStyledBorder( title, style);
	    return ret;
	  }


	  public static JPanel createPanel( String title)
	  {
	    var panel = new JPanel();
	    panel.setBorder( LayoutUtil.createTitledBorder( title));
	    return panel;
	  }


	  public MenuEntry newMenu()
	  {
	    var menu = new TagMenuEntry( this);
	    return menu;
	  }


	  /**
	   * This passes a null target, so any null handling is left to applyTooltip's callee.
	   */
	  public void clearTooltip()
	  {
	    applyTooltip( null);
	  }


	  public void applyTooltip( Component target)
	  {
	    Log.setToolTip( target, text());
	  }


	  /**
	   * Shows only the info icon, with the tag's text as its tooltip.
	   */
	  public JLabel iconLabel()
	  {
	    var label = new JLabel( Icons.INFO.icon());
	    label.setToolTipText( text());
	    return label;
	  }


	  /**
	   * Translates the key itself, independent of the text() cache.
	   */
	  public String translate()
	  {
	    var ret = Language.translate( key());
	    return ret;
	  }

	/** the text with the arguments put in its {0}, {1}... places */
	public String format( Object[] args)
	{
	  return java.text.MessageFormat.format( text(), args);
	}

	  /** the tag's text in the user's language */
	  public String getText()
	  {
	    return text();
	  }

	  /** a titled border of the tag's text, as border() */
	  public Border createBorder()
	  {
	    return border();
	  }
}

/*
 * Base for non-editable account table columns. The constructor translates the header and tooltip
 * keys through Language once, and renderLabel styles each JLabel cell. getTableStyle falls back to
 * TableStyle.DEFAULT when no ClientContext exists. The static compactMode flag, which other
 * classes in this package also read, switches renderLabel to the plain client font and leaves the
 * label text alone.
 */
package jalrotor;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.ClientContext;

import jcolumn.ColumnDescriptor;

import ji18n.Language;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

import trader.common.ListenerUtils;

public abstract class AccountColumn extends NonEditableColumn implements ColumnDescriptor {
  /**
   * These three fields are transient, so a serialized column keeps none of them and comes back
   * with null texts and an index of zero.
   */
  private transient  String m_headerText;
  private transient  String m_descriptionText;
  private transient int m_columnIndex;

  public String getHeaderText() { return m_headerText; }
  @Override
  public String getDescriptionText(TableView tv) { return m_descriptionText; }

  @Override
  public int getColumnIndex() { return m_columnIndex; }
  public void setColumnIndex( int columnIndex) { this.m_columnIndex = columnIndex; }

  /**
   * The alignment argument is stored as the column index, so new column("h", "t", 2) makes
   * getColumnIndex return 2 until setColumnIndex changes it.
   */
  public AccountColumn( String header, String tooltip, int alignment) {
    m_headerText = Language.get( header);
    m_descriptionText = Language.get( tooltip);
    m_columnIndex = alignment;
  }

  protected TableStyle getTableStyle() {
    if (ClientContext.exists()) {
      return ClientContext.instance().getSettings().getTableSettings().getStyle();
    }
    return TableStyle.DEFAULT;
  }

  /**
   * In normal mode the label shows formattedValue, with numeric cells getting a font derived
   * through ListenerUtils and other cells the client font. In compact mode the text is left as it
   * was and only the client font is set. The component is cast to JLabel, so any other component
   * type throws ClassCastException, and every path ends by setting the AccountColors.TEXT
   * foreground.
   */
  protected void renderLabel(int alignment, String formattedValue, Component component, boolean isNumeric) {
    boolean compact = compactMode;
    JLabel label = (JLabel) component;
    label.setHorizontalAlignment( alignment);
    if (!compact) {
      label.setText( formattedValue);
      if (isNumeric) {
        label.setFont( ListenerUtils.deriveFont( ClientContext.instance().getFont()) );
        if (compact) {
          label.setFont( ClientContext.instance().getFont());
        }
      } else {
        label.setFont( ClientContext.instance().getFont());
      }
    } else {
      label.setFont( ClientContext.instance().getFont());
    }
    label.setForeground( jalrotor.base.AccountColors.TEXT);
  }

  /**
   * Public and static, so one change affects every column and every other class in the package
   * that reads it.
   */
  public static boolean compactMode = false;
}

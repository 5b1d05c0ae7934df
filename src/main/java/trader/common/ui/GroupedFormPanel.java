package trader.common.ui;

import feature.oats.dialog.ListComboBox;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.LayoutUtil;
import trader.common.tag.Tag;
import trader.order.entry.FieldLabel;

/**
 * A vertical form whose row labels all share the widest label's width, so the input components
 * line up.
 */
public class GroupedFormPanel
  extends JPanel
{
  private final JPanel rowsPanel;

  /**
   * Labels are kept so each new row can re-apply the shared width to all of them.
   */
  private final List rows; // used to align row component constraints

  private Dimension maxSize;


  public GroupedFormPanel()
  {
    rowsPanel = new JPanel();
    rows = new ArrayList();
    rowsPanel.setLayout( new BoxLayout( rowsPanel, BoxLayout.Y_AXIS));
    setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));
    add( rowsPanel);
    // The glue keeps rows packed at the top.
    add( Box.createVerticalGlue());
  }


  public void addLabeledRow( String label, JComponent comp)
  {
    var labeled = new FieldLabel( label, comp);
    labeled.setLabelFor( comp);
    addRowPanel( labeled, comp);
  }


  public void addItemRow( ListComboBox item)
  {
    addLabeledRow( item.getLabel(), item);
  }


  public JComponent addTagRow( Tag tag, JComponent comp)
  {
    var labeled = tag.labelFor( comp);
    var ret = addRowPanel( labeled, comp);
    return ret;
  }


  /**
   * Returns label component for optional customization.
   * 
   * @param headComp
   * @param msgComp
   * @return label component
   */
  private JComponent addRowPanel( JComponent headComp, JComponent msgComp)
  {
    rows.add( headComp);
    var entryPanel = new JPanel();
    entryPanel.setLayout( new BoxLayout( entryPanel, BoxLayout.X_AXIS));
    entryPanel.add( LayoutUtil.strut());
    entryPanel.add( headComp);
    entryPanel.add( LayoutUtil.strut());
    entryPanel.add( msgComp);
    LayoutUtil.limitSize( msgComp);
    entryPanel.add( Box.createHorizontalGlue());
    rowsPanel.add( entryPanel);
    rowsPanel.add( LayoutUtil.strut());
    // align for largest label
    alignWidths( headComp);

    // allow caller to customize label
    return headComp;
  }


  /**
   * The maximum only grows: a wider new label widens every row, while a narrower one takes the
   * current maximum.
   */
  private void alignWidths( JComponent labelComp)
  {
    if (maxSize == null || labelComp.getPreferredSize().width > maxSize.width)
      maxSize = labelComp.getPreferredSize();
    for (int x = 0; x < rows.size(); x++)
    {
      var row = (JComponent)rows.get( x);
      row.setPreferredSize( maxSize);
      var max = new Dimension(
        maxSize.width,
        row.getPreferredSize().height);
      row.setMaximumSize( max);
    }
  }


  /**
   * Adds single component to row panel after a leading
   * horizontal strut, followed by horizontal glue.
   * 
   * @param comp
   */
  public void addFullRow( JComponent comp)
  {
    addRowWithStrut( comp, true);
  }


  /**
   * Adds single component to row panel, followed by 
   * horizontal glue. A horizontal strut is used
   * for leading position when horzStrut is true.
   * 
   * @param comp
   * @param horzStrut
   */
  public void addRowWithStrut( JComponent comp, boolean horzStrut)
  {
    var rowPanel = new JPanel();
    rowPanel.setLayout( new BoxLayout( rowPanel, BoxLayout.X_AXIS));
    if (JtsEditableTable.flowFlag == 0)
    {
      // Add horizontal strut to align column
      if (horzStrut)
        rowPanel.add( LayoutUtil.strut());
      rowPanel.add( comp);
      // Add horizontal glue to fill remaining space
      rowPanel.add( Box.createHorizontalGlue());
      rowsPanel.add( rowPanel);
      // change visibility property to refresh content
      rowsPanel.setVisible( false);
      rowsPanel.setVisible( true);
    }
  }


  public void addComponent( JComponent comp)
  {
    rowsPanel.add( comp);
  }


  /**
   * Removes rows from the view only; the remembered labels and maximum width are kept.
   */
  public void clear()
  {
    rowsPanel.removeAll();
  }
}

package feature.ui;

import javax.swing.JPanel;

/**
 * Panel laid out by StackedSectionLayout that keeps the Section it belongs to.
 */
public final class ContainerPanel extends JPanel
{
  final Section owner;

  public Section getOwner()
  {
    return owner;
  }

  public ContainerPanel(Section panelOwner)
  {
    super(new StackedSectionLayout());
    owner = panelOwner;
  }
}

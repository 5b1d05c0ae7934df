package feature.ui;

/**
 * The notice pane is visible exactly while refresh reports a hidden active key; update always
 * hides it.
 */
final class ComponentBinding extends BindingHub
{
  final HtmlPanel owner4;

  public ComponentBinding(HtmlPanel htmlPanel)
  {
    super(htmlPanel);
    owner4 = htmlPanel;
  }

  protected BindingState createState(StateKey keyData) {
    return new HiddenKeyState(owner4, keyData);
  }

  public boolean refresh() {
    boolean hiddenGroups = super.refresh();
    HtmlPanel.htmlPaneOf(owner4).setVisible(hiddenGroups);
    return hiddenGroups;
  }

  public void update() {
    super.update();
    HtmlPanel.htmlPaneOf(owner4).setVisible(false);
  }
}

/*
 * Binding hub for an HtmlPanel. Hidden keys get a HiddenKeyState tied to the panel. refresh shows
 * the panel's HTML pane exactly when applyVisitor reports true, and update hides it.
 */
package feature.ui;

final class ComponentBinding extends BindingHub
{
  final HtmlPanel panel;

  public ComponentBinding(HtmlPanel htmlPanel)
  {
    super(htmlPanel);
    panel = htmlPanel;
  }

  protected BindingState createState(StateKey keyData) {
    return new HiddenKeyState(panel, keyData);
  }

  public boolean refresh() {
    boolean hiddenGroups = super.refresh();
    HtmlPanel.htmlPaneOf(panel).setVisible(hiddenGroups);
    return hiddenGroups;
  }

  public void update() {
    super.update();
    HtmlPanel.htmlPaneOf(panel).setVisible(false);
  }
}

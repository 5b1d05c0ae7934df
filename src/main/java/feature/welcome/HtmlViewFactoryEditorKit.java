/*
 * HTML editor kit that returns one shared HtmlImageViewFactory, built once with default view
 * settings, for every view-factory request.
 */
package feature.welcome;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

import trader.common.ViewSettings;

class HtmlViewFactoryEditorKit extends HTMLEditorKit {
   private final static HtmlImageViewFactory VIEW_FACTORY = new HtmlImageViewFactory(ViewSettings.DEFAULT);

   @Override
    public ViewFactory getViewFactory() { return VIEW_FACTORY; }
}

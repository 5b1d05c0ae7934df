/*
 * Keeps the page toolbar and toggle group in step with the content whenever the content reports a
 * change.
 */
package trader.option.gui;

import belvalio.AbstractContent.IContentListener;

class ContentChangeListener implements IContentListener {
    ContentChangeListener( OptionTraderPage traderPage) {
        owner = traderPage;
    }

    @Override
    public void contentChanged() {
        OptionTraderPage.getToolBarOf( owner).onContentChanged();
        // The group's selected state mirrors whether the model's toggle option is enabled.
        OptionTraderPage.getGroupOf( owner).setSelected( OptionTraderPage.getModelOf( owner).getToggleOption().isEnabled());
    }

    final OptionTraderPage owner;
}

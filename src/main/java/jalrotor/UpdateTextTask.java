/*
 * Sets the quote label's text from the owner instrument's last price, then registers the owner as
 * a listener on that market data.
 */
package jalrotor;

class UpdateTextTask implements Runnable {

    final QuoteLabel owner;

    UpdateTextTask(QuoteLabel owner) {
        this.owner = owner;
    }

    public void run() {
        if (!AccountColumn.compactMode) {
            // Outside compact mode a last price of Double.MAX_VALUE counts as no price: the text
            // is left unchanged and no listener is added.
            if (QuoteLabel.getInstrument(this.owner).getMarketData().getLastPrice() == Double.MAX_VALUE)
                return;
        }
        // With a price formatter the text is the formatted price. Without one it is the raw double
        // text, for example "101.5".
        if (QuoteLabel.getInstrument(owner).getPriceFormatter() != null) {
            QuoteLabel.getLabel(this.owner).setText(QuoteLabel.getInstrument(this.owner).getPriceFormatter().format(QuoteLabel.getInstrument(this.owner).getMarketData().getLastPrice(), QuoteLabel.getInstrument(this.owner)));
            QuoteLabel.getInstrument(this.owner).getMarketData().addListener(this.owner);
            return;
        }
        QuoteLabel.getLabel(this.owner).setText("" + QuoteLabel.getInstrument(this.owner).getMarketData().getLastPrice());
        QuoteLabel.getInstrument(this.owner).getMarketData().addListener(this.owner);
    }
}

package jtoolbar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import belvalio.TradeBlinkType;

import jclient.ClientContext;
import jclient.FreshContextExtension;
import jclient.popup.PopupEvent;

@ExtendWith(FreshContextExtension.class)
class BlinkPopupListenerTest {

    /** The blink type picked in the popup, by name, becomes the session's; a pick of no type leaves it. */
    @Test
    void pickedBlinkTypeBecomesTheSetting() {
        BlinkPopupListener listener = new BlinkPopupListener();
        // The pick is by name: "row" selects ROW.
        listener.onSelect(new PopupEvent(null, "row"));
        assertEquals(TradeBlinkType.ROW, ClientContext.getInstance().getSettings().getBlinkSetting().getType());
        // "Separator" names no blink type, so the session keeps the type it had.
        listener.onSelect(new PopupEvent(null, "Separator"));
        assertEquals(TradeBlinkType.ROW, ClientContext.getInstance().getSettings().getBlinkSetting().getType());
    }
}

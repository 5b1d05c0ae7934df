/*
 * Checks that FxContentProcessor shows an FX content's pairs in an FxFrame at the centre of a
 * detached page, with the list of pairs in the order they were added. All of the work runs inside
 * one invokeAndWait, since the page and the frame are Swing components built and read on the event
 * thread.
 */
package trader.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import belvalio.FxContent;
import feature.fx.FxFrame;

import jclient.ClientContext;
import jclient.FreshContextExtension;

@ExtendWith(FreshContextExtension.class)
class FxContentProcessorTest {
    @Test
    void eachContentOpensInAFrameOfThePage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ClientContext client = ClientContext.getInstance();
            DetachedPage page = new DetachedPage(client, null);
            try {
                FxContent content = new FxContent();
                content.addPair("EUR.USD");
                content.addPair("USD.JPY");
                new FxContentProcessor(new TabManager(client), page).processContent(content);

                // The frame must be the CENTER component of the page's BorderLayout, and its first
                // child must be a scroll pane whose view is the list. Any other layout fails these
                // casts.
                Component center = ((BorderLayout) page.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
                FxFrame frame = (FxFrame) center;
                JList<?> pairs = (JList<?>) ((JScrollPane) frame.getComponent(0)).getViewport().getView();
                assertEquals(2, pairs.getModel().getSize());
                assertEquals("USD.JPY", pairs.getModel().getElementAt(1));
            } finally {
                // Disposed in finally, so a failed assertion still closes the page.
                page.dispose();
            }
        });
    }
}

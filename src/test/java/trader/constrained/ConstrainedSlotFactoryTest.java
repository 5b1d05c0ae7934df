/*
 * Drives ConstrainedSlotFactory.findSlot with a test frame whose default option the test switches
 * between calls. The factory subclass here matches every window and can fill its whole pool. With
 * the prompt off, NEW_NEWS_DETAILS must yield a free slot and REFRESH_NEWS_DETAILS the slot
 * already holding the open window. Once the pool is full, no slot is found. The prompt setting and
 * the window are restored in finally.
 */
package trader.constrained;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import belvalio.WindowGroup;
import jclient.ApplicationMode;
import jclient.TradeComponent;
import trader.common.Slot;
import trader.common.tag.Tag;

class ConstrainedSlotFactoryTest {

    /** news details windows: a new window, or the one already open, as the option says */
    static class DetailsFrame extends ConstrainedFrame {
        DetailsFrame() {
            super(0, 0, new Tag("Test_Constrained_Details"), ApplicationMode.FINANCIAL_DATA,
                    new ConstrainedFrameOption[] { ConstrainedFrameOption.NEW_NEWS_DETAILS,
                            ConstrainedFrameOption.REFRESH_NEWS_DETAILS });
        }

        /**
         * Package-visible and not final so the test can change the option between findSlot calls.
         */
        ConstrainedFrameOption defaultOption = ConstrainedFrameOption.NEW_NEWS_DETAILS;

        public ConstrainedFrameOption getDefaultOption() {
            return defaultOption;
        }

        /**
         * Only NEW_NEWS_DETAILS is available and only REFRESH_NEWS_DETAILS is selectable; the test
         * relies on getDefaultOption alone.
         */
        public boolean isAvailable(ConstrainedFrameOption option) {
            return option == ConstrainedFrameOption.NEW_NEWS_DETAILS;
        }

        public boolean isSelectable(ConstrainedFrameOption option) {
            return option == ConstrainedFrameOption.REFRESH_NEWS_DETAILS;
        }

        public void applyOption(ConstrainedFrameOption option) {
        }

        public Tag getTitleTag() {
            return new Tag("Test_Constrained_Details");
        }
    }

    static class Window extends TradeComponent {
        Window() {
            super("details");
        }
    }

    static class Factory extends ConstrainedSlotFactory {
        /**
         * Accepting every window lets the open window count as the one to reuse under
         * REFRESH_NEWS_DETAILS.
         */
        protected boolean matches(TradeComponent frame) {
            return true;
        }

        void fill(TradeComponent window) {
            // Takes slots until the pool returns null and puts the window into each one, so no
            // free slot is left.
            for (Slot s; (s = getPool().acquire()) != null;) {
                s.setComponent(window);
            }
        }
    }

    @Test
    void theUsersOptionDecidesBetweenANewWindowAndTheOneOpen() {
        Factory factory = new Factory();
        DetailsFrame frame = new DetailsFrame();
        boolean prompt = frame.isPromptEnabled();
        // With the prompt off, findSlot picks by the default option without asking; the old value
        // is saved and put back in finally.
        frame.setPromptEnabled(false);
        Window open = new Window();
        try {
            Slot first = factory.findSlot(WindowGroup.GROUP_NONE, frame);
            assertNotNull(first, "a free slot for the first window");
            first.setComponent(open);

            Slot second = factory.findSlot(WindowGroup.GROUP_NONE, frame);
            assertNotNull(second);
            // The first slot now holds the open window, so a new-window option must hand out a
            // different one.
            assertNotSame(first, second, "a new window: a slot of its own");

            frame.defaultOption = ConstrainedFrameOption.REFRESH_NEWS_DETAILS;
            assertSame(first, factory.findSlot(WindowGroup.GROUP_NONE, frame), "the window already open");

            factory.fill(open);
            frame.defaultOption = ConstrainedFrameOption.NEW_NEWS_DETAILS;
            // After fill, a request for a new window has no free slot and gets null.
            assertNull(factory.findSlot(WindowGroup.GROUP_NONE, frame), "no slot left in a full pool");
        } finally {
            frame.setPromptEnabled(prompt);
            open.dispose();
        }
    }
}

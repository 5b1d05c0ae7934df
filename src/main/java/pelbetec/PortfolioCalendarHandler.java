/*
 * Selection hotkey callback that ignores the selection and asks the command to show the portfolio
 * calendar. It also has a private routine that shows a disabled-feature notice in an information
 * dialog, with a link listener that opens the subscription page.
 */
package pelbetec;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;

import jclient.ClientContext;

import pelbetec.selection.OrderRecord;

import ji18n.Language;

import trader.common.ListenerUtils;
import trader.common.hotkey.HotkeyCommand;
import trader.common.tag.DefaultLocationTag;

class PortfolioCalendarHandler implements SelectionHotkeyCallback {

    PortfolioCalendarHandler(final ShowPortfolioCalendarAction action) {
        this.action = action;
    }

    @Override
    public void execute(HotkeyCommand commands, OrderRecord[] selection)
            throws InvalidSelectionException {
        commands.onShowPortfolioCalendar();
    }

    /**
     * The pane is non-editable HTML on the shared background colour. Swing fires hyperlink events
     * only from a non-editable pane, so that setting lets the link work. The listener receives
     * this handler as its owner.
     */
    private void showDisabledNotice() {
        final JTextPane disabledNotice = new JTextPane();
        disabledNotice.setEditable(false);
        disabledNotice.setContentType("text/html");
        disabledNotice.setBackground(ListenerUtils.getBackground());
        disabledNotice.setText(DefaultLocationTag.DISABLED_FEATURE_TEXT.getText());

        disabledNotice.addHyperlinkListener(new SubscribeLinkListener(this));

        JOptionPane.showMessageDialog(ClientContext.parentComponent(), disabledNotice,
                Language.a("Disabled_Functionality"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    final ShowPortfolioCalendarAction action;
}

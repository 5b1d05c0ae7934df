/*
 * Dialog that asks for one ticker symbol and returns the matching instrument. showDialog builds
 * the layout and shows the dialog, and reads the result once setVisible returns. Pressing Add, or
 * Enter in the field, sends an asynchronous definition request. Its listener stores the first
 * match and disposes the dialog. Closing without a match returns null.
 */
package feature.rss.browser;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.SecDefRequest;

import ji18n.Language;

import jsecdef.SecDefCallback;

import veldaren.ButtonPanel;
import veldaren.Config;

import jutils.Log;

import trader.action.WindowAction;
import trader.common.ListenerUtils;
import trader.common.document.TextInput;
import trader.common.tag.DefaultLocationTag;

public class AddSymbolDialog extends Config {

    public AddSymbolDialog(JFrame parent) {
        super(parent, Language.get("Add_Another_Txt"), true);
    }

    /**
     * Clears any earlier selection so that closing without a match yields null; the value returned
     * is whatever AddResultTask stored before disposing the dialog.
     */
    public Instrument2 showDialog() {
        selected = null;
        layoutContent();
        pack();
        ListenerUtils.install((RootPaneContainer) this);
        Log.centerOnScreen(this);
        setVisible(true);
        return selected;
    }

    private void layoutContent() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
        getContentPane().add(ListenerUtils.spacer());
        getContentPane().add(createInputPanel());
        getContentPane().add(ListenerUtils.spacer());
        getContentPane().add(createButtonPanel());
        getContentPane().add(ListenerUtils.spacer());
    }
    
    private JPanel createButtonPanel() {
        WindowAction application = new CloseAction(this, DefaultLocationTag.CLOSE);
        JButton addSymbolButton = addAction.createButton();
        JButton defaultButton = application.createButton();
        ButtonPanel buttonPanel = new ButtonPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(addSymbolButton);
        buttonPanel.add(ListenerUtils.spacer());
        buttonPanel.add(defaultButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.layoutButtons();
        // Close rather than Add is made the root pane's default button; Add is reached from the
        // field only through the action listener registered in createInputPanel.
        getRootPane().setDefaultButton(defaultButton);
        return buttonPanel;
    }

    private JPanel createInputPanel() {
        symbolField.addActionListener(addAction);
        JPanel inputPanel = new JPanel(new BorderLayout());
        inputPanel.add(symbolField, BorderLayout.NORTH);
        inputPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        return inputPanel;
    }

    private void onAddSymbol() {
        // The input is trimmed and upper-cased, so " es " is requested as "ES"; blank input sends
        // nothing.
        String symbol = symbolField.getText().trim().toUpperCase();
        if (symbol.length() == 0) {
            return;
        } else {
            // The request is asynchronous and its result arrives at addListener, which ignores
            // empty results, so an unknown symbol leaves the dialog open.
            ClientContext.getInstance().requestSecDefs(null, new SecDefRequest(symbol, null), addListener);
            return;
        }
    }

    /**
     * Written by AddResultTask through setSelected and read by showDialog after the dialog closes.
     */
    private Instrument2 selected;
    private final TextInput symbolField = TextInput.create(15);
    private final WindowAction addAction = new AddSymbolAction(this, Language.get("Add"));
    private final SecDefCallback addListener = new AddResultListener(this);

    /**
     * Package-level static entry points let AddSymbolAction and AddResultTask reach the private
     * onAddSymbol and selected members.
     */
    static void triggerAddSymbol(AddSymbolDialog dialog) {
        dialog.onAddSymbol();
    }

    static Instrument2 setSelected(AddSymbolDialog dialog, Instrument2 instrument2) {
        return dialog.selected = instrument2;
    }
}

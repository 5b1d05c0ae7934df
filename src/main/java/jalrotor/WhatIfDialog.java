/*
 * Non-modal dialog that shows a FixModel in a table, with an HTML link pane beneath it and a
 * centred Close button. The constructor builds, packs, centres and shows the dialog, so creating
 * one is enough to display it. Clicks on the link go to HyperlinkActivationListener. openLink
 * opens the portfolio margin page and then closes the dialog through requestClose.
 */
package jalrotor;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

import jfix.FixModel;

import ji18n.Language;

import jutils.Log;

import trader.action.WindowAction;
import trader.common.ComponentFactory;
import trader.common.ListenerUtils;
import trader.common.SiteLink;
import trader.common.tag.Tags;

public class WhatIfDialog extends JDialog {

    public WhatIfDialog(JFrame parent, FixModel model) {
        // The false argument makes the dialog non-modal; the title text takes the model name as
        // its single argument.
        super(parent, Language.a("What_If_Title", new String[] {model.getName()}), false);

        JPanel buttonPanel;
        WindowAction buttonClose;
        JPanel mainPanel = new JPanel();

        buttonClose =
            new CloseDialogAction(this, Tags.CLOSE);

        mainPanel.setLayout(new BorderLayout());

        // The table is wrapped in a scroll pane and its border removed, so only the scroll pane
        // draws a border.
        JTable table = new FixModelTable(model, null);
        JScrollPane inner = new JScrollPane(table);
        mainPanel.add(inner, BorderLayout.CENTER);
        table.setBorder(null);


        buttonPanel = new JPanel();
        JButton close = buttonClose.getButton();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        // Glue on both sides keeps the Close button centred horizontally.
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(close);
        buttonPanel.add(Box.createHorizontalGlue());

        JPanel buttonPanelWrapper = new JPanel();
        buttonPanelWrapper.setLayout(new BoxLayout(buttonPanelWrapper, BoxLayout.Y_AXIS));
        buttonPanelWrapper.add(ComponentFactory.createFiller());
        buttonPanelWrapper.add(buttonPanel);
        buttonPanelWrapper.add(ComponentFactory.createFiller());

        JPanel pane = new JPanel(new BorderLayout());
        pane.add(mainPanel, BorderLayout.CENTER);

        // Portfolio Margin 
        JTextPane pmLabel = new JTextPane();
        // The HTML kit renders the text below as markup, so the anchor appears as a clickable
        // link; the pane is read-only and uses the shared background.
        pmLabel.setEditorKit(new HTMLEditorKit());
        pmLabel.setEditable(false);
        pmLabel.setBackground(ListenerUtils.getBackground());
        pmLabel.addHyperlinkListener(new HyperlinkActivationListener(this));
        pmLabel.setText(
                "<br>&nbsp;&nbsp;&nbsp;<a href='#'>" + Language.a("Portfolio_Marigin_Link") +
                "</a><font size=-4><br><br></font>");
                
        // The link pane sits below the table inside mainPanel, while the buttons go to the outer
        // pane's south.
        mainPanel.add(pmLabel, BorderLayout.SOUTH);
        

        pane.add(buttonPanel, BorderLayout.SOUTH);

        // Pressing Enter triggers Close.
        getRootPane().setDefaultButton(close);

        setContentPane(pane);
   
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);             

        // The dialog is packed before centring, so its final size is known when it is positioned.
        pack();
        Log.centerOnScreen(this);

        // Because the dialog is non-modal, the constructor returns right after showing it.
        setVisible(true);
    }

    private void closeDialog() {
        dispose();
    }

    /**
     * Lets package classes close the dialog without access to the private closeDialog.
     */
    static void requestClose(WhatIfDialog dialog) {
        dialog.closeDialog();
    }

    /** The link opens the portfolio margin page of the broker's site and closes the dialog. */
    static void openLink(WhatIfDialog dialog) {
        jclient.ClientContext.getInstance().openUrl(SiteLink.PORTFOLIO_MARGIN.url());
        requestClose(dialog);
    }
}

package trader.workspace.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import ji18n.Language;

import jclient.ClientContext;

/**
 * The news section of the workspace popup: its item shows or hides the news of the view the popup
 * was opened on, and is off and disabled when that view has none.
 */
class NewsPopupSection implements ActionListener {
    private final JCheckBoxMenuItem showNews = new JCheckBoxMenuItem(Language.get("News"));
    private NewsToggleView listener;

    NewsPopupSection(ClientContext context) {
        showNews.addActionListener(this);
        // Starts disabled and unchecked until a view is set.
        setListener(null);
    }

    Component getView() {
        return showNews;
    }

    void setListener(NewsToggleView listener) {
        this.listener = listener;
        showNews.setEnabled(listener != null);
        // Mirrors the view's state at the time it is set, so each popup opening shows it afresh.
        showNews.setSelected(listener != null && listener.isNewsShown());
    }

    public void actionPerformed(ActionEvent e) {
        if (listener != null) {
            // The item has already toggled when the action fires, so isSelected is the new state.
            listener.setNewsShown(showNews.isSelected());
        }
    }
}

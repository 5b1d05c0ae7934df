package portfolio.core;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import ji18n.Language;

import jclient.ClientContext;

import jutils.CheckBox;

/**
 * The risk tools' option to report their use: a check box that follows the stat setting.
 */
class StatOwner extends JPanel {
    private final CheckBox box = new CheckBox(new StatCheckAction(this, Language.get("Send_Usage_Statistics")));

    StatOwner() {
        super(new FlowLayout(FlowLayout.LEFT));
        // The box starts checked only when the stat settings are enabled at construction; it is
        // not refreshed later here.
        box.setSelected(ClientContext.getInstance().getConfig().getStatSettings().isEnabled());
        add(box);
    }

    CheckBox getCheckBox() {
        return box;
    }
}

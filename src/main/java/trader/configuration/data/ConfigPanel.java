package trader.configuration.data;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.action.ActionException;
import trader.action.ConfigException;
import trader.common.tag.TagCheckBox;

/**
 * The settings panel of a trader window's configuration: its main panel holds the four options
 * every trader window has (show the buttons panel, fold it, show the dashboard, show the
 * underlying), its extra panel those a window adds. Made with layout true, the panel shows both
 * itself; otherwise the subclass lays them out.
 */
@SuppressWarnings("serial")
public class ConfigPanel extends JPanel {
    private final TraderConfig config;
    private final JPanel mainPanel = new JPanel(new GridLayout(0, 1));
    private final JPanel extraPanel = new JPanel(new GridLayout(0, 1));
    private final JLabel titleLabel = new JLabel();
    private final JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final TagCheckBox firstOption = new TagCheckBox("Show_Buttons_Panel", false);
    private final TagCheckBox secondOption = new TagCheckBox("Fold_Buttons_Panel", false);
    private final TagCheckBox thirdOption = new TagCheckBox("Show_Dashboard", false);
    private final TagCheckBox fourthOption = new TagCheckBox("Show_Underlying", false);

    public ConfigPanel(TraderConfig config, boolean layout) {
        this.config = config;
        mainPanel.add(firstOption);
        mainPanel.add(secondOption);
        mainPanel.add(thirdOption);
        mainPanel.add(fourthOption);
        topPanel.add(titleLabel);
        // Without layout the panels are made but not added, and the subclass places them through
        // the getters.
        if (layout) {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            add(mainPanel);
            add(extraPanel);
        }
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    /** the heading over the options, for a panel that lays itself out */
    public JLabel getTitleLabel() {
        return titleLabel;
    }

    public JPanel getTopPanel() {
        return topPanel;
    }

    /** the panel of the options every trader window has */
    public JPanel getOptionsPanel() {
        // The same panel that getMainPanel returns.
        return mainPanel;
    }

    public JPanel getExtraPanel() {
        return extraPanel;
    }

    public JCheckBox getFirstOption() {
        return firstOption;
    }

    public JCheckBox getSecondOption() {
        return secondOption;
    }

    public JCheckBox getThirdOption() {
        return thirdOption;
    }

    public JCheckBox getFourthOption() {
        return fourthOption;
    }

    /** Shows the configuration's options; a panel with more options loads them too. */
    public void load(ConfigPresenter presenter) {
        // The argument order is the presenter's: the fourth option goes third and the third goes
        // fifth, with the unused slots null. save must keep the same order.
        presenter.load(firstOption, secondOption, fourthOption, null, thirdOption, null);
    }

    /** Takes the options shown into the configuration. */
    public void save(ConfigPresenter presenter) throws ConfigException {
        // Same argument order as load.
        presenter.save(firstOption, secondOption, fourthOption, null, thirdOption, null);
    }

    /** Shows the configuration as it stands, the way the display settings show controls. */
    public void load(DisplaySettings settings) {
        load(config.getPresenter());
    }

    /** Takes the panel's options into the configuration; its windows lay themselves out again. */
    public void save(DisplaySettings settings) throws ActionException {
        try {
            save(config.getPresenter());
        } catch (ActionException e) {
            throw e;
        } catch (ConfigException e) {
            throw new ActionException(e.getMessage());
        }
        // Refresh and notify run only after a successful save, so an exception leaves the
        // presenter and the observers untouched.
        config.getPresenter().refresh();
        // Notifies last, after the presenter has refreshed.
        config.getChangeNotifier().notifyChanged();
    }
}

/*
 * Settings panel for SLB blinking. It uses the trading-buttons panel only for its main panel,
 * whose contents it replaces with a single blink check box. When more than one blink type exists,
 * it adds radio buttons for the type. load and save move the on/off flag and the chosen type
 * between these controls and an SlbConfig, then call the parent with the presenter.
 */
package trader.configuration.data;

import feature.messages.Messages;
import feature.slb.SlbBlinkType;
import feature.slb.SlbConfig;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import trader.action.ConfigException;
import trader.common.Borders;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagCheckBox;

public class SlbBlinkConfig extends TradingButtonsConfig {

    private final TagCheckBox blinkTag = new TagCheckBox(DefaultLocationTag.SLB_BLINK);
    private final SlbConfig slbConfig;
    private JRadioButton[] radioButtons;

    public SlbBlinkConfig(SlbConfig slbConfig) {
        // The layout is reset to a vertical box, and the main panel is added and then emptied, so
        // the inherited option boxes leave it and only blinkTag remains.
        super(slbConfig, false);
        this.slbConfig = slbConfig;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        add(getMainPanel());

        getMainPanel().removeAll();
        getMainPanel().add(blinkTag);

        JPanel b = createBlinkPanel();
        if ( null != b)
            add(b);
    }

    // only built when there is more than one blink type to choose from
    private JPanel createBlinkPanel() {
        JPanel radios = null;
        if ( 1 < SlbBlinkType.values().length) {
            radios = new JPanel();
            radios.setLayout(new BoxLayout(radios, BoxLayout.LINE_AXIS));
    
            // The buttons are indexed like SlbBlinkType.values(), and save and load rely on this
            // to map between a button and a type.
            radioButtons = SlbBlinkType.createRadioButtons();
    
            for (JRadioButton r : radioButtons){
                radios.add(r);
            }
    
            radios.add(Box.createHorizontalGlue());
            radios.setBorder( Borders.createSectionBorder( DefaultLocationTag.SLB_BLINK_TYPE.getName()));
            
            JPanel b = new JPanel();
            b.setLayout(new BoxLayout(b, BoxLayout.PAGE_AXIS));
            b.add(radios);
        }
        return radios;
    }

    @Override
    public void save(ConfigPresenter presenter) throws ConfigException
    {
        slbConfig.setSlbBlink(blinkTag.isSelected());
        if (radioButtons != null) {
            // Only the first selected button counts. If none is selected, the stored type is left
            // as it was.
            for (int i = 0; i < radioButtons.length; i++) {
                if (radioButtons[i].isSelected()) {
                    SlbBlinkType type = SlbBlinkType.values()[i];
                    // A blinking type is always stored; a non-blinking type only when the no-blink
                    // message is accepted.
                    if ( type.shouldBlink()
                            || Messages.SLB_NO_BLINK.isAccepted()) {
                       slbConfig.setBlinkType(type);
                    }
                    break;
                }
            }
        }

        super.save(presenter);
    }

    @Override
    public void load(ConfigPresenter presenter)
    {
        blinkTag.setSelected( 
                slbConfig.isSlbBlink()
                );

        if (radioButtons != null) {
            SlbBlinkType activeType = slbConfig.getBlinkType();
            // The stored type's ordinal is its position in values(), and so in radioButtons.
            radioButtons[activeType.ordinal()].setSelected(true);
        }

        super.load(presenter);
    }
    
}

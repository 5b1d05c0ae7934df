/*
 * Runnable that flips the selected state of the click listener's radio button each time it runs.
 */
package feature.ctt;

import javax.swing.JRadioButton;

class CTTRadioToggler implements Runnable
{

    final CTTRadioClickListener option;

    CTTRadioToggler( CTTRadioClickListener optionPanel ) {
        this.option = optionPanel;
    }

    @Override
    public void run() {
        JRadioButton button = option.button;
        button.setSelected( !option.button.isSelected() );
    }
}

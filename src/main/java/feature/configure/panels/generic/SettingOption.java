package feature.configure.panels.generic;

import java.awt.FlowLayout;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.JCheckBox;

import trader.common.tag.Tag;

/**
 * One on/off setting of a configure page. It shows the setting on load and writes it on apply;
 * a live option writes it as soon as it is ticked.
 */
public class SettingOption extends BasePanel {
    private final JCheckBox box;
    private final BooleanSupplier getter;
    private final Consumer<Boolean> setter;

    public SettingOption(Tag label, BooleanSupplier getter, Consumer<Boolean> setter, boolean live) {
        super();
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.box = new JCheckBox(label.text());
        this.getter = getter;
        this.setter = setter;
        add(box);
        // Loaded before the listener is added, so showing the stored value does not write it back.
        load();
        if (live) {
            // Any change of the box, including one made by a later load, writes its value at once.
            box.addItemListener(e -> apply());
        }
    }

    public JCheckBox getBox() {
        return box;
    }

    @Override
    public void load() {
        box.setSelected(getter.getAsBoolean());
    }

    @Override
    public void apply() {
        setter.accept(box.isSelected());
    }
}

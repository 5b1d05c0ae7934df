package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.plaf.AltWidthComponent;
import veldaren.plaf.BladeTitlePane;

/**
 * Editable combo box that shows its value as a label (VIEW) and switches to a text field when the
 * user edits it (EDIT). Mode changes go to the editor and then to the mode listeners; item changes
 * made between beginUpdate and endUpdate fire no events.
 */
public abstract class ComboPopupComponent extends JComboBox implements AltWidthComponent {
    // No initializers: the JComboBox constructor installs the UI, which attaches its handlers
    // before this class's initializers would run.
    private List<ChangeListener> modeListeners;
    private List<ChangeListener> uiListeners;
    private List<MouseListener> hoverListeners;
    /**
     * Null until the first setMode; getMode reads null as VIEW.
     */
    private BladeEditableComboMode mode;
    /**
     * Nesting depth of beginUpdate; item and action events fire only at zero.
     */
    private int updateDepth;
    private boolean useAltWidth;
    private final boolean addDefaultItems;

    /**
     * @param editorArg handed to createEditor
     * @param addDefaultItems false leaves out the items initItems is given
     */
    protected ComboPopupComponent(Object editorArg, boolean addDefaultItems) {
        this.addDefaultItems = addDefaultItems;
        // createEditor runs inside this constructor, before subclass fields are assigned, so it
        // may rely only on editorArg.
        setEditor(createEditor(editorArg));
    }

    protected abstract ComboEditorPanel createEditor(Object editorArg);

    public static Color getBladeForeground() {
        return BladeTitlePane.getBladeForeground();
    }

    @Override
    public void updateUI() {
        // Also runs from the JComboBox constructor, before uiListeners exists; the null check
        // covers that call.
        setUI(createComboUI());
        if (uiListeners == null) return;
        ChangeEvent e = new ChangeEvent(this);
        // Walks a copy, so a listener may add others while being told.
        for (ChangeListener l : new ArrayList<>(uiListeners)) l.stateChanged(e);
    }

    public void addUiChangeListener(ChangeListener l) {
        if (uiListeners == null) uiListeners = new ArrayList<>();
        uiListeners.add(l);
    }

    public void addModeListener(ChangeListener l) {
        if (modeListeners == null) modeListeners = new ArrayList<>();
        modeListeners.add(l);
    }

    public void removeModeListener(ChangeListener l) {
        if (modeListeners != null) modeListeners.remove(l);
    }

    /**
     * Hooks a part on: a ChangeListener hears mode changes, a MouseListener hears the mouse over
     * the combo and over every attached component, and a component (the arrow button) passes its
     * mouse events to those listeners.
     */
    public void attach(Object part) {
        if (part == null) return;
        // Created here, so detach does nothing before the first attach.
        if (hoverListeners == null) hoverListeners = new ArrayList<>();
        if (part instanceof ChangeListener) addModeListener((ChangeListener) part);
        if (part instanceof MouseListener) {
            hoverListeners.add((MouseListener) part);
            addMouseListener((MouseListener) part);
        }
        if (part instanceof Component) {
            // A component gets only the listeners already held, so mouse listeners should be
            // attached before the components they listen on.
            for (MouseListener l : hoverListeners) ((Component) part).addMouseListener(l);
        }
    }

    public void detach(Object part) {
        if (part == null || hoverListeners == null) return;
        if (part instanceof ChangeListener) removeModeListener((ChangeListener) part);
        if (part instanceof MouseListener) {
            hoverListeners.remove(part);
            removeMouseListener((MouseListener) part);
        }
        if (part instanceof Component) {
            for (MouseListener l : hoverListeners) ((Component) part).removeMouseListener(l);
        }
    }

    public BladeEditableComboMode getMode() {
        return mode == null ? BladeEditableComboMode.VIEW : mode;
    }

    /**
     * Applies the mode to the editor (EDIT shows the text field, VIEW the label) and tells the
     * mode listeners, even when the mode is unchanged.
     */
    public void setMode(BladeEditableComboMode newMode) {
        // Stored first, so both the editor step and the listeners read the new mode from getMode.
        mode = newMode;
        if (getEditor() instanceof ComboEditorPanel) {
            ComboEditorPanel editor = (ComboEditorPanel) getEditor();
            // MOUSE_OVER and POPUP_VISIBLE leave the editor as it is.
            if (newMode == BladeEditableComboMode.EDIT) editor.beginEditing();
            else if (newMode == BladeEditableComboMode.VIEW) editor.resetForDisplay();
        }
        if (modeListeners == null) return;
        ChangeEvent e = new ChangeEvent(this);
        // Walks a copy, so a listener may remove itself while being told.
        for (ChangeListener l : new ArrayList<>(modeListeners)) l.stateChanged(e);
    }

    /** Like setMode, but does nothing when the combo is already in that mode. */
    public void changeMode(BladeEditableComboMode newMode) {
        if (getMode() != newMode) setMode(newMode);
    }

    public void beginUpdate() {
        // Calls nest: each beginUpdate needs its own endUpdate before events fire again.
        updateDepth++;
    }

    public void endUpdate() {
        // An extra endUpdate is ignored instead of driving the depth below zero.
        if (updateDepth > 0) updateDepth--;
    }

    public boolean isUpdating() {
        return updateDepth > 0;
    }

    @Override
    protected void fireItemStateChanged(ItemEvent e) {
        // Events are dropped, not queued; nothing fires at endUpdate for the changes made
        // meanwhile.
        if (!isUpdating()) super.fireItemStateChanged(e);
    }

    @Override
    protected void fireActionEvent() {
        if (!isUpdating()) super.fireActionEvent();
    }

    /** Fills the list without item events; skipped when made without default items. */
    protected void initItems(List items) {
        if (!addDefaultItems) return;
        beginUpdate();
        // The finally block closes the update even if addItem throws; otherwise events would stay
        // off.
        try {
            for (Object item : items) addItem(item);
        } finally {
            endUpdate();
        }
    }

    /** Makes the combo editable and shows it in VIEW mode. */
    protected void initialize() {
        setEditable(true);
        // Runs even though getMode already reads VIEW, so the editor is reset and the listeners
        // are told.
        setMode(BladeEditableComboMode.VIEW);
    }

    public boolean containsItem(Object item) {
        for (int i = 0; i < getItemCount(); i++) {
            Object o = getItemAt(i);
            // A null item matches a null entry.
            if (o == null ? item == null : o.equals(item)) return true;
        }
        return false;
    }

    /** Sizes the combo around an editor of the given size. */
    public void setEditorSize(Dimension size) {
        if (getUI() instanceof BladeEditableComboUI) {
            ((BladeEditableComboUI) getUI()).sizeCombo(this, new Dimension(size));
        } else {
            // Without the Blade UI, the size becomes the whole combo's preferred size, with
            // nothing added for insets or arrow.
            setPreferredSize(new Dimension(size));
            revalidate();
        }
    }

    @Override
    public void setUseAltWidth(boolean value) {
        // Revalidates so the layout reads the new width choice.
        useAltWidth = value;
        revalidate();
    }

    public boolean isUseAltWidth() {
        return useAltWidth;
    }

    /** the UI the combo is shown with; subclasses give their own look */
    protected BladeEditableComboUI createComboUI() {
        // updateUI calls this, and the JComboBox constructor calls updateUI, so an override runs
        // before subclass fields are set.
        return new BladeEditableComboUI();
    }
}

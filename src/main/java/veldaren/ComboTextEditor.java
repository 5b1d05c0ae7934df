package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

/**
 * The text part of an editable combo's editor, shown while the user types.
 */
public interface ComboTextEditor {
    Component getEditorComponent();

    boolean isSameComponent(Component c);

    boolean isFocused();

    String getEditorText();

    void selectAll();

    /**
     * Called when the text part is shown; returns the size it needs, or null to keep the editor's
     * size.
     */
    Dimension onShown();

    void notifyActionListeners(ActionEvent e);

    void setEditorFont(Font editorFont);

    void addEditorActionListener(ActionListener listener);

    void removeEditorActionListener(ActionListener listener);

    void addEditorFocusListener(FocusListener listener);

    void addEditorKeyListener(KeyListener listener);
}

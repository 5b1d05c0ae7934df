package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import obtator.jutils.thread.ThreadMonitor;

/**
 * Cell editor of a date, a time or both, typed in the pattern of the editor; an empty cell is
 * allowed. A text that does not fit the pattern keeps the editor open with a red border. A single
 * click on the cell starts the editing; a click while the editor is open is passed to the field.
 */
public class JTSDateCellEditor extends DefaultCellEditor {
    private final SimpleDateFormat format;
    private final DateEditorHolder holder = new DateEditorHolder();
    private final DateCellMouseHandler clickHandler = new DateCellMouseHandler(holder);
    /**
     * True from opening the editor until a successful stop or a cancel.
     */
    private boolean editing;
    private boolean mousePressed;
    private ThreadMonitor editorMonitor;

    public JTSDateCellEditor(String pattern) {
        super(new JTextField());
        format = new SimpleDateFormat(pattern);
        // Not lenient, so month 13 or hour 25 fail instead of rolling into the next year or day.
        format.setLenient(false);
        holder.setEditor(this);
        getComponent().addMouseListener(new DateCellEditorMouseAdapter(this));
    }

    public static JTSDateCellEditor newDateEditorInstance() {
        return new JTSDateCellEditor("yyyyMMdd");
    }

    public static JTSDateCellEditor newTimeEditorInstance() {
        return new JTSDateCellEditor("HH:mm:ss");
    }

    public static JTSDateCellEditor newTimeNoSecEditorInstance() {
        return new JTSDateCellEditor("HH:mm");
    }

    public static JTSDateCellEditor newDateTimeEditorInstance() {
        return new JTSDateCellEditor("yyyyMMdd HH:mm:ss");
    }

    /** the start and end times of a VWAP order */
    public static JTSDateCellEditor newVWAPTimeEditor() {
        return new JTSDateCellEditor("HH:mm");
    }

    /** a click that the date cell's handler leaves to the editor: a left click starts the editing */
    static boolean handleDateClick(DateCellMouseHandler handler, DateEditorHolder holder, MouseEvent e) {
        return javax.swing.SwingUtilities.isLeftMouseButton(e);
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        // Mouse events go to the click handler; typing and other events use DefaultCellEditor's
        // rule.
        return e instanceof MouseEvent ? clickHandler.handleClick((MouseEvent) e) : super.isCellEditable(e);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Set on every opening, which also removes the red border left by a refused stop.
        field.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        editing = true;
        return field;
    }

    @Override
    public boolean stopCellEditing() {
        JTextField field = (JTextField) getComponent();
        // Only the trimmed text is checked; the table still gets the field's text as typed.
        String text = field.getText().trim();
        // Empty text is not parsed, so clearing the cell is always accepted.
        if (!text.isEmpty()) {
            try {
                ParsePosition pos = new ParsePosition(0);
                // This parse does not throw; on failure it leaves the position at 0.
                format.parse(text, pos);
                // The whole text must be used: "12:30x" with pattern HH:mm stops at 5 of 6 and is
                // refused.
                if (pos.getIndex() != text.length()) {
                    throw new ParseException(text, pos.getIndex());
                }
            } catch (ParseException e) {
                field.setBorder(BorderFactory.createLineBorder(Color.RED));
                // Returning false keeps the editor open, and editing stays true.
                return false;
            }
        }
        // Cleared before super fires editingStopped, so listeners already see the editor closed.
        editing = false;
        return super.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        editing = false;
        super.cancelCellEditing();
    }

    public boolean isEditing() {
        return editing;
    }

    /** whether the editor was already open when the mouse was last pressed on it */
    public boolean isActive() {
        return holder.isActive();
    }

    public void setActive(boolean active) {
        holder.setActive(active);
    }

    public boolean getMousePressed() {
        return mousePressed;
    }

    public void setMousePressed(boolean pressed) {
        mousePressed = pressed;
    }

    public ThreadMonitor getEditorMonitor() {
        return editorMonitor;
    }

    public void setEditorMonitor(ThreadMonitor monitor) {
        editorMonitor = monitor;
    }
}

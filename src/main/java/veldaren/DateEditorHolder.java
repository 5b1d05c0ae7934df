package veldaren;

/**
 * class to manage stop date textbox cell editor starts and stops.
 */
class DateEditorHolder {
    /**
     * Stays null until setEditor is called; stopEditing does nothing while it is null.
     */
    private JTSDateCellEditor editor;
    private boolean active = false;

    public boolean isActive() {
        return active;
    }

    public void setEditor(JTSDateCellEditor editor) {
        this.editor = editor;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public DateEditorHolder() {
    }

    public void stopEditing() {
        if (editor == null) {
            return;
        }
        editor.stopCellEditing();
    }
}

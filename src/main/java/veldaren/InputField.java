package veldaren;

/**
 * A field that a popup list fills: the chosen value's text is set in it and the focus returns to
 * it.
 */
public interface InputField {

    void setText(String text);

    void requestFocus();

    /** the text the field offers as its input */
    String getInputText();
}

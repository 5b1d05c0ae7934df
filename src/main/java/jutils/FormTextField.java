package jutils;

import javax.swing.JTextField;

/** Text field of an input form. */
public class FormTextField extends JTextField {
  private static final long serialVersionUID = 1L;

  public FormTextField(int columns) {
    // Columns set the preferred width only; the text length is not limited.
    super(columns);
  }
}

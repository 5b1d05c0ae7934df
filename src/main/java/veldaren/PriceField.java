package veldaren;

public class PriceField extends javax.swing.JTextField {

}

package veldaren.spinner;

public class PriceSpinner extends javax.swing.JSpinner {

}

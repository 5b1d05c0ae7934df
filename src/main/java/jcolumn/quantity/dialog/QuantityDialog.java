package jcolumn.quantity.dialog;

public class QuantityDialog {

}

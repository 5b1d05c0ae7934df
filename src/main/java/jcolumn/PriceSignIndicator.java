package jcolumn;

public class PriceSignIndicator {

}

package jcolumn;

public class OrderTypeParser {

}

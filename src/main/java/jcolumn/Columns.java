package jcolumn;

public class Columns {

}

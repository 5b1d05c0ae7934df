package jcolumn;

public class Column {

}

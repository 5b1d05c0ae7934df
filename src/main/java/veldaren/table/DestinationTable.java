package veldaren.table;

public class DestinationTable {

}

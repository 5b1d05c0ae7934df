package veldaren.table;

public interface GlobalFlags {

}

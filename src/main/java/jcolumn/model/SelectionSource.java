package jcolumn.model;

public interface SelectionSource {

}

package jcolumn;

/**
 * A column whose value flips between the securities lending fee and rebate rate with the display
 * type.
 */
public interface SlbFlipableColumn {
}

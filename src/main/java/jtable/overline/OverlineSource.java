package jtable.overline;

/**
 * A column whose data an overline offers to load or subscribe to.
 */
public interface OverlineSource extends OverlineColumn {
}

package jtable.overline;

/**
 * A table column whose cells show a kind of overline data; the overline of that kind is laid
 * over the run of such columns.
 */
public interface OverlineColumn {
	/**
	 * Adjacent columns giving the same kind share one overline across their run.
	 */
	OverlineDataType getOverlineDataType();
}

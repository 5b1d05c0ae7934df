package com.ib.nia.omed.view.volcurve;

/**
 * A view that shows curves; a curve attached to one remembers it and where on it it is shown.
 */
public interface VolCurveView {
}

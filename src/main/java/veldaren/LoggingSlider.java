/*
 * A ScrollSlider that prints its state and its resize and move notifications to standard output,
 * then passes resize and move on to the superclass.
 */
package veldaren;

class LoggingSlider extends ScrollSlider {
    LoggingSlider(int orientation) {
        super(orientation);
    }
    
    @Override
    public void printState() {
        System.out.println("---------------- "
                + (isVertical() ? "vertical" : "horizontal")
                + " ----------------");
        System.out.println("value  = " + getValue());
        System.out.println("extent = " + getExtent());
    }
    
    @Override
    public void onResized(int w, int h) {
        System.out.println("resized " + w + " " + h);
        super.onResized(w, h);
    }
    
    @Override
    public void onMoved() {
        System.out.println("moved");
        super.onMoved();
    }
    
    /**
     * Touching the left edge is only printed; the superclass handler is not called.
     */
    @Override
    public void onTouchLeftEdge() {
        System.out.println("touched left edge");
    }
}

package trader.common.composite;

/**
 * The view of a container element: the component that lays out the element's parts, tabbed or not.
 */
public interface ContainerView {
    /**
     * The element whose provider list binding and unbinding change.
     */
    ContainerElement getElement();

    boolean isTabbed();
}

package belvalio;

/** A page that has content beside its main one to link to other windows */
public interface IExtraContentProvider {
    /** the content linked to other windows; none by default */
    default java.awt.Component getExtraContent() {
        return null;
    }

    /** Stands for a page without such content */
    IExtraContentProvider NULL = new IExtraContentProvider() {
    };
}

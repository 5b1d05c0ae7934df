package belvalio;

/** A page that has content beside its main one to link to other windows */
public interface IExtraContentProvider {
    /** Stands for a page without such content */
    IExtraContentProvider NULL = new IExtraContentProvider() {
    };
}

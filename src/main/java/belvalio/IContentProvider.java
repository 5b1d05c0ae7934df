package belvalio;

/** A window or page whose saved content can be read. */
public interface IContentProvider {

  /**
   * The content through which the window's settings are saved and restored.
   */
  AbstractContent getContent();
}

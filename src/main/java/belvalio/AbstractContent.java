package belvalio;

/** The saved content of a page or window, kept in the settings. */
public abstract class AbstractContent {

  /** Lets go of the view that showed this content */
  public abstract void detach(Object view);

  /** Empties the content */
  public abstract void clear();
}

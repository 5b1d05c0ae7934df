package jutils;

/** Something that lets go of its listeners and resources when it is no longer used. */
public interface Destroyable {

  /**
   * DestroyUtils calls this for any object that implements it.
   */
  void destroy();
}

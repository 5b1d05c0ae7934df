package jclient.selectmenu;

import java.util.Collection;

import jfix.Contract2;

/**
 * Which regions and kinds of entries a contract menu lists; a missing set lets all through.
 */
public class FilterMode {
  /**
   * Both sets are null, so every region and every kind is accepted.
   */
  public static final FilterMode DEFAULT = new FilterMode(null, null);

  private final Collection<String> regions;
  private final Collection<String> types;

  public FilterMode(Collection<String> regions, Collection<String> types) {
    this.regions = regions;
    this.types = types;
  }

  public boolean acceptsRegion(String region) {
    // A set that is present but empty accepts nothing.
    return regions == null || regions.contains(region);
  }

  public boolean acceptsType(Contract2 type) {
    // Kinds are matched by their key string.
    return acceptsType(type.getKey());
  }

  public boolean acceptsType(String typeKey) {
    return types == null || types.contains(typeKey);
  }
}

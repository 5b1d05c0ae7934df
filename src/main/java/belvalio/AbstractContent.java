package belvalio;

import veldaren.SplitComponent;

/** The saved content of a page or window, kept in the settings. */
public abstract class AbstractContent {

  /** Lets go of the view that showed this content */
  public abstract void detach(Object view);

  /** Empties the content */
  public abstract void clear();

  /**
   * Marked transient, so Java serialization leaves it out; it only records whether a window was
   * found for this content.
   */
  private transient boolean m_matched;

  /** Whether a window has been found for this content */
  public boolean isMatched() {
    return m_matched;
  }

  public void setMatched(boolean matched) {
    m_matched = matched;
  }

  /** Sets up what loaded settings don't bring; nothing by default */
  public void initialize() {
  }

  /** A copy made through the content's XML form */
  public AbstractContent copy() {
    // The copy starts as a new instance of the same concrete class, so every content class needs a
    // no-argument constructor that createContent can call.
    return (AbstractContent) WindowsSettings.xmlCopyInto(this, ListOfContents.createContent(getClass()));
  }

  /** Divider locations of the content's splits, by split name */
  private ExtendedConfigurationMap m_splits;

  /** Keeps the split's divider location */
  public void detachSplit(SplitComponent split) {
    splitConfiguration(split).detach(split);
  }

  /** Gives a kept divider location back to the split */
  public void attachSplit(SplitComponent split) {
    splitConfiguration(split).attach(split);
  }

  /**
   * The map is made on first use. An entry under the split's name that is not a SplitConfiguration
   * is replaced by a fresh one, so the cast at the end cannot fail.
   */
  private SplitConfiguration splitConfiguration(SplitComponent split) {
    if (m_splits == null) {
      m_splits = new ExtendedConfigurationMap();
    }
    // Splits are looked up by name, so two splits with the same name share one kept divider
    // location.
    ExtendedConfiguration conf = m_splits.get(split.splitName());
    if (!(conf instanceof SplitConfiguration)) {
      conf = new SplitConfiguration();
      m_splits.put(split.splitName(), conf);
    }
    return (SplitConfiguration) conf;
  }

  /** The version of the content's stored settings; a one-time migration raises it when done */
  private int m_version;

  public int getVersion() {
    return m_version;
  }

  /**
   * Raises the version by one on each call, so a migration should call it only once, when it
   * finishes.
   */
  public void updateVersion() {
    m_version++;
  }

  /** Settings of the content's window kept by key, such as its check boxes */
  private ExtendedConfigurationMap m_configurations;

  /** The setting kept under the key; null when there is none */
  public ExtendedConfiguration getConfiguration(String key) {
    // Reading never creates the map; a content with no configurations gives null for every key.
    return m_configurations == null ? null : m_configurations.get(key);
  }

  /** Column widths of the content's tables, by table name */
  private ExtendedConfigurationMap m_tables;

  /** The kept column widths of the named table, made empty the first time */
  public TableConfiguration tableConfiguration(String tableName) {
    // The map is made on first use, and a wrong-typed entry is replaced the same way as for
    // splits.
    if (m_tables == null) {
      m_tables = new ExtendedConfigurationMap();
    }
    ExtendedConfiguration conf = m_tables.get(tableName);
    if (!(conf instanceof TableConfiguration)) {
      conf = new TableConfiguration();
      m_tables.put(tableName, conf);
    }
    return (TableConfiguration) conf;
  }

  /** The settings-aware parts of a window keep their current settings in its content. */
  public static void saveAll(java.util.List parts) {
    // The list is raw, so it may hold any objects; parts that are not ISettingsAware are skipped.
    for (Object part : parts) {
      if (part instanceof ISettingsAware) {
        ((ISettingsAware) part).scrapeSettings();
      }
    }
  }

  /** The settings-aware parts of a window take the settings kept in its content. */
  public static void loadAll(java.util.List parts) {
    for (Object part : parts) {
      if (part instanceof ISettingsAware) {
        ((ISettingsAware) part).applySettings();
      }
    }
  }

  /** The newswire page a content holds beside its own, if any */
  private transient NewswirePageContent m_newsContent;

  public boolean hasNewsContent() {
    return m_newsContent != null;
  }

  public NewswirePageContent getNewsContent() {
    return m_newsContent;
  }

  public void setNewsContent(NewswirePageContent content) {
    m_newsContent = content;
  }

  /** Told that a content's settings changed. */
  public interface IContentListener {
    void contentChanged();
  }
}

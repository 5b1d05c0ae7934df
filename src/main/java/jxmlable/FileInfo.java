/*
 * Identifies a recent file by its path, which equals and hashCode compare as text.
 */
package jxmlable;

/** A file in a recent-files list. */
public class FileInfo implements DontObfuscate {
  private String m_path;

  public FileInfo() {
  }

  public FileInfo(String path) {
    m_path = path;
  }

  public String getPath() {
    return m_path;
  }

  @Override
  public boolean equals(Object o) {
    // String.valueOf maps a null path to "null", so null paths compare equal without throwing.
    return o instanceof FileInfo && String.valueOf(m_path).equals(String.valueOf(((FileInfo) o).m_path));
  }

  @Override
  public int hashCode() {
    return String.valueOf(m_path).hashCode();
  }

  @Override
  public String toString() {
    return m_path;
  }
}

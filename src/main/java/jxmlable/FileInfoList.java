package jxmlable;

import java.util.List;

/** Most recent first list of files, kept in the given list and cut to a maximum size. */
public class FileInfoList {
  private final int m_max;
  private final List m_files;

  public FileInfoList(int max, List files) {
    m_max = max;
    // The given list is kept as it is, not copied, so the caller sees every change.
    m_files = files;
  }

  /** Puts the file first, dropping an older entry for it and the oldest beyond the maximum */
  public void add(FileInfo file) {
    // The equal older entry, by path, is removed first, so a file is never listed twice.
    m_files.remove(file);
    m_files.add(0, file);
    // Cut from the end, where the oldest entries are.
    while (m_files.size() > m_max) {
      m_files.remove(m_files.size() - 1);
    }
  }

  public int size() {
    return m_files.size();
  }

  public FileInfo get(int i) {
    return (FileInfo) m_files.get(i);
  }
}

package jclient;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import trader.common.tag.DefaultLocationTag;

/**
 * Lets a file chooser show folders and XML files only.
 */
public class XmlFileFilter extends FileFilter {
   @Override
   public boolean accept( File file) {
      // Folders pass so the chooser can browse into them. The extension is compared after
      // lowercasing, so "A.XML" passes.
      return file != null && (file.isDirectory() || file.getName().toLowerCase().endsWith( ".xml"));
   }

   @Override
   public String getDescription() {
      return DefaultLocationTag.XML_FILE_FILTER.getText();
   }
}

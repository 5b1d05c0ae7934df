/*
 * Accepts only files whose names end in ".xml" in any letter case, serving both as a Swing chooser
 * filter and a java.io filter, with a localized description.
 */
package trader.workspace.predefined.bundle;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import trader.common.tag.DefaultLocationTag;

/**
 * File filter for XML files
 */
class XmlFileFilter extends FileFilter implements java.io.FileFilter {
    private XmlFileFilter() {
    }

    /**
     * Lower-cases before matching, so "Data.XML" passes.
     */
    public boolean isXmlName(String name) {
        return name.toLowerCase().endsWith( ".xml" ); //$NON-NLS-1$
    }
    
    @Override
    public boolean accept( File file) {
        // A null file is rejected.
        if(file!=null) {
            boolean isXml = isXmlName(file.getName());
            if(WorkspaceBundlePreviewDialog.bypassFlag) return isXml;
            return isXml || false;
        };
        return false;
    }
    
    @Override
    public String getDescription() {
        return DefaultLocationTag.XML_FILE_FILTER.getText();
    }
}

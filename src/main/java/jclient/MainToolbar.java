package jclient;

import belvalio.ToolbarSetting;

import jtoolbar.JtsToolbar;

/**
 * The toolbar of the main window, built from the toolbar setting.
 */
public class MainToolbar extends JtsToolbar {
   public MainToolbar( ClientContext2 frame, ToolbarSetting setting, boolean mainToolbar) {
      super( frame, setting, mainToolbar);
   }
}

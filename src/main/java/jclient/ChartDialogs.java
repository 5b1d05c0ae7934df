package jclient;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import jutils.Log;

import com.ib.chart.ChartWindow;

import ji18n.Language;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.data.PeriodUnit;
import solleza.settings.BarSizes;
import solleza.settings.TimePeriod;

import trader.common.DockSlot;

import jxmlable.FileInfo;

/**
 * Opens chart files: saved images are shown, chart definitions and templates open their chart
 * windows; each file opened is remembered in the recent charts.
 */
public class ChartDialogs {
   /**
    * The one instance; the constructor is private.
    */
   public static final ChartDialogs INSTANCE = new ChartDialogs();

   private ChartDialogs() {
   }

   /** shows a saved chart image */
   public void openImage( String fileName, ClientContext context) {
      JDialog dialog = new JDialog( ClientContext.getMainFrame(), new File( fileName).getName());
      dialog.getContentPane().add( new JScrollPane( new JLabel( new ImageIcon( fileName))), BorderLayout.CENTER);
      dialog.pack();
      dialog.setLocationRelativeTo( ClientContext.getMainFrame());
      dialog.setVisible( true);
      // The file joins the recent charts only after its dialog shows.
      remember( fileName, context);
   }

   /** opens a chart window of the definition's charts; the loader tells the user of a missing or unreadable file */
   public void openDefinition( String fileName, ClientContext context) {
      try {
         // A null setup means the loader already told the user; nothing opens and the file is not
         // remembered.
         ChartWindowSetting setup = cybezo.settings.SettingsLoader.loadChartSettings( context, fileName, null, false);
         if( setup != null) {
            new cybezo.settings.ChartWindowManager().showWindow( setup);
            remember( fileName, context);
         }
      }
      catch( belvalio.chart.ChartSettingsException e) {
         // A settings error is shown over the main frame instead of passing to the caller.
         Log.showMessage( ClientContext.getMainFrame(), e.getMessage());
      }
   }

   /** with no file name the user picks a template; it opens as a chart definition does */
   public void openTemplate( String fileName, ClientContext context) {
      // A given name is used as is; only a null one opens the chooser, and cancelling it opens
      // nothing.
      String name = fileName != null ? fileName : choose( context, "tpl");
      if( name != null) {
         openDefinition( name, context);
      }
   }

   public void openImageDialog( ClientContext context, ClientContext2 frame) {
      // Cancelling the chooser opens nothing.
      String name = choose( context, "png");
      if( name != null) {
         openImage( name, context);
      }
   }

   public void openChartDialog( ClientContext context, ClientContext2 frame) {
      String name = choose( context, "def");
      if( name != null) {
         // The chosen definition opens through the frame, not through openDefinition here.
         frame.openFile( name);
      }
   }

   /**
    * Opens a chart window with a chart of each contract (their bars of the last day), as the chart
    * window manager opens new windows; with no contract, one empty chart whose contract the user types.
    */
   public void newChart( ClientContext2 frame, int type, Contract[] contracts) {
      // An empty array opens one chart of Instrument2.NONE, whose contract the user types;
      // otherwise the contracts themselves are the instruments.
      Instrument2[] instruments = contracts.length == 0 ? new Instrument2[] { Instrument2.NONE } : contracts;
      cybezo.settings.ChartWindowManager.openChartsAsNew( frame, type, instruments);
   }

   /** settings of a chart of the instrument: its bars over a day */
   private static TwsChartSettings createSettings( Instrument2 instrument) {
      return ChartSettingsFactory.create( instrument, ClientContext.getInstance().getSettings().getChartSettings().getChartWindowConfig(), 0);
   }

   /** Adds a chart of the contract to the chart window shown last; with none open, opens one. */
   public void addSubChart( ClientContext2 frame, Contract[] contracts) {
      // Only the first contract is charted; an empty array or a null first entry ends here with a
      // notice.
      if( contracts.length == 0 || contracts[ 0] == null) {
         frame.showInfo( "No_contract_selected");
         return;
      }
      ChartWindow window = null;
      java.awt.Frame[] frames = java.awt.Frame.getFrames();
      // Every showing chart window is passed over, so the last one in Frame.getFrames order is the
      // one that gets the chart.
      for( int i = 0; i < frames.length; i++) {
         if( frames[ i] instanceof ChartWindow && frames[ i].isShowing()) {
            window = (ChartWindow) frames[ i];
         }
      }
      // With no chart window showing, a new window opens on all the contracts instead.
      if( window == null) {
         newChart( frame, 0, contracts);
         return;
      }
      window.getSettingsManager().applySettings( createSettings( contracts[ 0]));
      window.showFrame();
   }

   private String choose( ClientContext context, String extension) {
      JFileChooser chooser = new JFileChooser( context.getSettingsDirectory());
      // The chooser shows only files of the extension, e.g. "*.tpl" for templates.
      chooser.setFileFilter( new FileNameExtensionFilter( "*." + extension, extension));
      if( chooser.showOpenDialog( ClientContext.getMainFrame()) != JFileChooser.APPROVE_OPTION) {
         return null;
      }
      // Null on cancel or close; otherwise the full path of the picked file.
      return chooser.getSelectedFile().getPath();
   }

   private void remember( String fileName, ClientContext context) {
      ClientContext2 frame = context.getClientFrame();
      // Without a main window the file is not remembered.
      if( frame != null) {
         frame.addChartFile( new FileInfo( fileName));
      }
   }
}

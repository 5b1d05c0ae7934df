/*
 * Login splash window showing a background image, a title line, a progress bar driven by reported
 * login steps, a status message and the version, plus an optional trading tool offer. The
 * constructor picks colors, image and decoration from the application mode, the standalone flag
 * and the session, then builds the panels. Steps arrive through reportStep and messages through
 * setMessage, which queues label updates. Showing a restarted, non-standalone splash starts a
 * monitor thread running RestartRunnable. Closing cancels the reconnect timer, runs the close
 * listener and stops the monitor. Package helpers reach private state through the static accessors
 * at the end.
 */
package obtator.feature.welcome;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.WindowListener;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ColorUIResource;

import obtator.ibgconnect.GatewayConnection;
import obtator.jclient.context.IApplicationContext.Mode;
import obtator.jfix.VersionInfo;
import obtator.veldaren.html.HtmlComponentFactory;
import obtator.jutils.AppState;
import obtator.jutils.Diagnostics;
import obtator.jutils.thread.ThreadMonitor;
import obtator.trader.common.CommonResources;
import obtator.trader.common.WindowHelper;
import obtator.trader.common.tag.Tag;
import obtator.trader.common.tag.Tags;

public class SplashFrame extends JFrame {
   
   private static final Color progressColor = new Color( 9292291);
   private static final Color progressBackground = new Color( 4342338);
   private static final Color hintColor = new Color( 150, 150, 150);
   private static final Color blackColor = new ColorUIResource( Color.BLACK);
   private static final Color whiteColor = new ColorUIResource(Color.WHITE);
   private static final Color lightGray = new ColorUIResource( 225, 225, 225);
   private static final Color ibisForeground = new ColorUIResource( Color.BLACK);
   private static int monitorTimeout = 300000;
   static final String logPrefix = "SPLASH ";
   /**
    * Maximum that reset restores; the constructor starts from the caller's max instead.
    */
   private static final int progressMax = 40;
   /**
    * reportStep keeps the bar maximum more than this many steps above the count, so the bar never
    * fills.
    */
   private static final int maxGap = 5;
   /**
    * Milliseconds that must pass since the last counted step before reportStep counts another.
    */
   private static final int stepTimeout = 200;
   private static final int pollInterval = 1000;
   private static final String initStep = "init";
   private static final String reconnectStep = "reconnect";
   /**
    * Removed, together with its trailing space, from the displayed message only; currentMessage
    * keeps it.
    */
   private static final String secondsMarker = "$sec";
   private static final String zeroText = "0";
   private static final Tag cancelPendingTag = new Tag( "Cancel_pending");
   private static final Tag loginTag = new Tag( "Login");
   private static final Tag loggingInTag = new Tag( "Logging_in");

   private final JLabel messageLabel = new JLabel();
   private final JLabel versionLabel = new JLabel();
   private final JProgressBar progressBar;
   private final DecimalFormat stepFormat = new DecimalFormat("0000");
   private final Runnable onClose;

   private final JComponent htmlPane;
   private final boolean standalone;
   private final Runnable monitorTask = new RestartRunnable( this);
   private final JFrame ownerFrame;
   private final Color backgroundColor;
   private final WindowListener iconifyListener = new IconifyWindowListener( this);
   
   /**
    * Every splash image any frame has loaded, kept so flushImages can release them.
    */
   private static Set loadedImages = new HashSet();

   private JLabel titleLabel;
   private Image splashImage;
   private TradingToolButton tradingToolButton;
   private ThreadMonitor monitorThread;
   private boolean reconnecting;
   private String lastStep;
   private String lastSource;
   private String currentMessage;
   private int progressCount;
   /**
    * Time of the last counted step; 0 means none since construction or reset.
    */
   private long lastUpdateTime;
   private int pendingSteps;
   private boolean fastTimer;
   private Timer timer;
   /**
    * Set when a step moved the bar and cleared when a reconnect takes it back, so each counted
    * step is taken back at most once.
    */
   private boolean dirty;
   /**
    * Read by RestartRunnable, where nonzero means login is still running; set to 0 in the
    * constructor and whenever a running monitor stops.
    */
   private int exitCode;
   
   int getProgressCount() {
      return progressCount;
   }
   
   void setExitCode( int code) {
      exitCode = code;
   }
   
   /**
    * closeListener may be null. A standalone frame gets no splash image, no monitor and no control
    * over the owner frame.
    */
   public SplashFrame( JFrame ownerFrame, int max, Runnable closeListener, boolean standalone) {
      this.ownerFrame = ownerFrame;
      exitCode = 0;
      this.standalone = standalone;
      setTitle( loginTag.getText() );
      setIconImage( CommonResources.appIcon.getIconImage() );
      onClose = closeListener;
      ((JComponent)getContentPane()).setOpaque( false);
      ExitAction exitAction = new ExitAction( this);

      Color foreground;
      boolean undecoratedFrame;
      Box titleBox = null;
      // IBIS mode pairs the ibisForeground color as background with white text; other modes use
      // light gray with black text.
      backgroundColor = AppState.mode() == Mode.IBIS ? ibisForeground : lightGray;
      foreground = AppState.mode() == Mode.IBIS ? whiteColor : blackColor;
      boolean sessionRequired = false;
      if( !standalone) {
         undecoratedFrame = true;
         // The trading tool offer and the session's splash image apply only when no gateway
         // connection is active and the session needs a login.
         sessionRequired = !GatewayConnection.isActive()
            && SessionManager.session().isLoginRequired();
         boolean useDefaultImage = true;
         if( sessionRequired) {
            AppSession session = SessionManager.session();
            if( session.getSplashSource() != null) {
               splashImage = SessionManager.session().getSplashSource().getImage();
               useDefaultImage = false;
            } else {
               // no splash source: skip the trading tool offer and refresh the session
               sessionRequired = false;
               session = SessionManager.session();
               session.refresh();
            }
         }
         if (useDefaultImage) {
            if (AppState.mode() == Mode.IBIS) {
               splashImage = CommonResources.ibisSplash.get();
            } else {
               splashImage = CommonResources.splash.get();
            }
         }
         // Recorded so flushImages can release it later.
         loadedImages.add(splashImage);
      } else {
         // A standalone frame drops native decoration, and uses the custom title box instead, only
         // when the look and feel decorates dialogs itself.
         undecoratedFrame = JDialog.isDefaultLookAndFeelDecorated();
         splashImage = null;
      }
      // Glue pushes the settings and close buttons to the right edge, each followed by an 8-pixel
      // gap.
      if( undecoratedFrame) {
         titleBox = new Box(BoxLayout.X_AXIS);
         titleBox.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 5));
         titleBox.setOpaque(false);
         titleBox.setAlignmentY( Component.TOP_ALIGNMENT);
         IconButton settingsButton = new IconButton( this, new SettingsAction( this), CommonResources.settingsIcon);
         IconButton closeButton = new IconButton( this, exitAction, CommonResources.exitIcon);
         titleBox.add(Box.createHorizontalGlue());
         titleBox.add(settingsButton);
         titleBox.add(Box.createHorizontalStrut( 8));
         titleBox.add(closeButton);
         titleBox.add(Box.createHorizontalStrut( 8));
      }
      titleLabel = new JLabel();
      titleLabel.setForeground( foreground);
      // Null gives a single space, so the label keeps its height before a name is known.
      setLabelText( null);

      progressBar = new JProgressBar( 0, max);
      progressBar.setForeground( progressColor);
      progressBar.setBackground( progressBackground);
      progressBar.setPreferredSize(new Dimension(592, 10));
      progressBar.setBorderPainted(false);
      
      messageLabel.setForeground( foreground);
      // A minimum height of 13 keeps the empty message row from collapsing; the large maximum lets
      // the label take the row's free width.
      messageLabel.setMinimumSize(new Dimension(messageLabel.getMinimumSize().width, 13));
      messageLabel.setMaximumSize(new Dimension( 4096, 4096));
      versionLabel.setForeground( hintColor);
      updateVersion();

      JPanel title2Box = new JPanel();
      title2Box.setLayout( new BorderLayout() );
      title2Box.setOpaque(false);
      title2Box.add(titleLabel, BorderLayout.WEST);
      htmlPane = createHtmlPane();
      JPanel paneBox = new JPanel();
      paneBox.setLayout(new GridBagLayout());
      paneBox.add(htmlPane, new GridBagConstraints(0, 0, 1, 1, 1.0d, 1.0d, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      paneBox.setOpaque(false);
      paneBox.setBorder(BorderFactory.createLineBorder(Color.RED));
      title2Box.add(paneBox, BorderLayout.CENTER);
      paneBox.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
      titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
      htmlPane.setVisible(false);

      JPanel progressBox = new JPanel();
      progressBox.setOpaque(false);
      progressBox.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
      progressBox.setBorder(new EmptyBorder(5, 0, 0, 0));
      progressBox.add(progressBar);
      
      JPanel messageBox = new JPanel();
      messageBox.setOpaque(false);
      messageBox.setLayout(new BoxLayout(messageBox, BoxLayout.X_AXIS));
      messageBox.setBorder(new EmptyBorder(5, 5, 5, 5));
      messageBox.add(messageLabel);
      messageBox.add(versionLabel);

      JPanel noticeBox = new JPanel();
      noticeBox.setOpaque(false);
      noticeBox.setLayout(new BoxLayout(noticeBox, BoxLayout.Y_AXIS));

      // The offer row sits above the title; building it also records a launch of that tool with
      // the current time.
      if(sessionRequired) {
         AppSession session = SessionManager.session();
         String toolName = session.getToolName();
         String statusText = session.getTool().getStatusText();
         JPanel tradingToolBox = new JPanel();
         tradingToolBox.setOpaque(false);
         tradingToolBox.setLayout(new FlowLayout(
            FlowLayout.LEFT, 5, 0));
         tradingToolBox.setBorder(new EmptyBorder(20, 38, 25, 0));
         tradingToolButton = new TradingToolButton( this, new TradingToolAction( this, toolName, statusText), session.getTool().getButtonText() );
         tradingToolBox.add(tradingToolButton);
         noticeBox.add(tradingToolBox);
         session.recordLaunch(toolName, System.currentTimeMillis());
      }
      
      noticeBox.add(title2Box);
      noticeBox.add(progressBox);
      noticeBox.add(messageBox);

      JPanel rootBox = new JPanel();
      rootBox.setOpaque(false);
      rootBox.setLayout(new BorderLayout());
      if (undecoratedFrame) {
         rootBox.add( titleBox, BorderLayout.NORTH);
      }
      rootBox.add(noticeBox, BorderLayout.SOUTH);

      add(rootBox);
      setUndecorated( undecoratedFrame);
      setResizable(false);
      // Window-system close does nothing by itself; only the standalone CloseWindowListener
      // reacts, routing to closeSplash as Escape does.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      addKeyListener(new EscapeKeyListener( this) );
      if (standalone) {
         addWindowListener(new CloseWindowListener( this));
      }
      WindowHelper.install( this, exitAction);

      // The frame takes the image's exact size, so the image SplashRootPane draws at the origin
      // fills it.
      if( splashImage != null) {
         setPreferredSize(new Dimension( splashImage.getWidth(null), splashImage.getHeight( null)));
      }
      pack();
      AppState.track(this);
      WindowPacker.fit(this);
      // Both start as the init marker, so the first reported step whose step or source differs
      // counts as new.
      lastStep = initStep;
      lastSource = initStep;
      // Without an owner no iconify listener is added, and dispose skips its removal too.
      if (ownerFrame == null) return;
      ownerFrame.addWindowListener(iconifyListener);
   }

   
   /**
    * Hides the owner frame, not the splash; does nothing for a standalone splash or when there is
    * no owner.
    */
   public void hideWindow() {
      if( standalone) {
         return;
      }
      if( ownerFrame == null) {
         return;
      }
      ownerFrame.setVisible( false);
   }
   
   
   /**
    * Shows and raises the owner frame, under the same conditions as hideWindow.
    */
   public void bringToFront() {
      if( standalone) {
         return;
      }
      if( ownerFrame == null) {
         return;
      }
      ownerFrame.setVisible(true);
      ownerFrame.toFront();
   }

   
   @Override
   protected JRootPane createRootPane() {
      return new SplashRootPane( this);
   }

   /**
    * Stops the monitor and detaches the iconify listener from the owner before release, so the
    * owner's minimize no longer reaches this frame.
    */
   @Override
   public void dispose() {
      stopMonitor();
      if (ownerFrame != null) {
         ownerFrame.removeWindowListener(iconifyListener);
      }
      super.dispose();
   }

   
   /**
    * Before the first show there is no monitor, and exitCode is then left unchanged.
    */
   private void stopMonitor() {
      if( monitorThread == null)
         return; 
      exitCode = 0;
      Diagnostics.warn( logPrefix + "Stop monitor");
      monitorThread.stop();
   }

   
   /**
    * Releases both default splash images and every image in loadedImages; the loop flushes each
    * image in its update clause, just after fetching it.
    */
   public static void flushImages() {
      CommonResources.splash.get().flush();
      CommonResources.ibisSplash.get().flush();
      Image image;
      for(Iterator i = loadedImages.iterator(); i.hasNext(); image.flush()) {
         image = (Image)i.next();
      }

   }

   
   /**
    * Showing starts the monitor only for a non-standalone splash with the restart system property
    * set: the first show creates the ThreadMonitor with monitorTimeout and monitorTask, and later
    * shows restart it. Hiding always stops it.
    */
   @Override
   public void setVisible( boolean flag) {
      super.setVisible(flag);
      if( flag) {
         // the monitor only runs for a restarted, non-standalone splash
         if( standalone) {
            return;
         }
         if( !AppState.isSet( System.getProperty( "restart"))) {
            return;
         }
         if( monitorThread == null) {
            monitorThread = ThreadMonitor.create(monitorTimeout, monitorTask);
         } else {
            monitorThread.start();
         }
         Diagnostics.warn( logPrefix + "Starting monitor");
         return;
      }
      stopMonitor();
   }

   
   /**
    * Puts the name into the logging-in tag text; an unset value gives a single space so the label
    * keeps its height.
    */
   public void setLabelText( String text) {
      text = AppState.isSet( text)
         ? loggingInTag.format( new String[] { text})
         : " ";
      titleLabel.setText( text );
   }
   
   /**
    * Counts a step only when the source is not the reconnect step and either nothing has been
    * counted yet or at least stepTimeout ms have passed. The bar moves only if the step or the
    * source differs from the previous pair. Example: steps at 1000, 1150 and 1250 ms: the first
    * logs elapsed -0001 and counts, the second is dropped (150 < 200), and the third logs 0250,
    * measured from 1000.
    */
   void reportStep(String step, String source) {
      long now = System.currentTimeMillis();
      long elapsed = lastUpdateTime == 0
         ? -1
         : now - lastUpdateTime;
      reconnecting = reconnectStep.equals( source);
      // steps arriving too quickly after the previous one are not counted
      boolean update = (elapsed == -1 || elapsed >= stepTimeout)
         && !reconnecting;
      if( update) {
         lastUpdateTime = now;
         boolean newStep = !AppState.sameValue( source, lastSource)
            || !AppState.sameValue( step, lastStep);
         lastStep = step;
         lastSource = source;
         if( newStep) {
            progressBar.setValue( ++progressCount);
            dirty = true;
         }
         Diagnostics.info( logPrefix 
            + stepFormat.format( elapsed) 
            + " step " + progressCount + " " + step + "." + source);
         // With maximum 40, count 36 raises it to 41 and count 37 to 42, so the maximum stays
         // ahead of the count.
         if( progressCount > (progressBar.getMaximum() - maxGap)) {
            progressBar.setMaximum( progressBar.getMaximum() + 1);
         }
         // On the event thread the bar paints at once, since a queued repaint would wait until
         // this call returns.
         if( SwingUtilities.isEventDispatchThread()) {
            Dimension d = progressBar.getSize();
            progressBar.paintImmediately( 0, 0, d.width, d.height );
         }
         return;
      }
      // a reconnect takes back the last counted step
      if( reconnecting && dirty) {
         // Only the counter goes back; the bar keeps its shown value until the next counted step
         // sets it from the counter.
         progressCount--;
         dirty = false;
      }
   }

   
   public void setStatusMessage( String message) {
      setMessage( message, false);
   }

   
   /**
    * Stores the raw message for getCurrentMessage and clears the last step pair, so the next step
    * is compared with null. It then shows the message without the seconds marker; detached
    * suppresses the log line.
    */
   void setMessage( String message, boolean detached) {
      currentMessage = message;
      lastStep = null;
      lastSource = null;
      if( message != null) {
         message = message.replace(secondsMarker + " ", "");
      }
      applyMessage( message, detached);
   }
   
   
   /**
    * Logs unless suppressed, then queues a MessageUpdateTask for the label; on the event thread it
    * also paints the label area at once.
    */
   private void applyMessage( String message, boolean suppress) {
      if( !suppress) {
         Diagnostics.info( logPrefix + message);
      }
      AppState.invokeLater( new MessageUpdateTask( this, message));
      if( SwingUtilities.isEventDispatchThread()) {
         Dimension d = messageLabel.getSize();
         messageLabel.paintImmediately( 0, 0, d.width, d.height);
      }
   }
   
   private void exitApplication() {
      Diagnostics.info( "Splash Screen close pressed, application exit");
      Diagnostics.flushLog();
      System.exit( 0);
   }

   /**
    * Order matters: startMonitor(0) cancels any reconnect timer without starting another. The
    * cancel text is shown, the close listener runs, then the monitor stops and exitCode returns to
    * 0.
    */
   private void closeSplash() {
      Diagnostics.info( logPrefix + "Close pressed");
      startMonitor( 0);
      applyMessage( cancelPendingTag.getText(), false);
      if( onClose != null) {
         onClose.run();
      }
      stopMonitor();
   }

   
   /**
    * Commas are stripped from the version; an unset version shows a single space. validate lays
    * the frame out again for the new text width.
    */
   public void updateVersion() {
      if( versionLabel != null) {
         String v = VersionInfo.getVersion();
         v = AppState.isSet( v)
            ? v.replaceAll( ",", "")
            : " ";
         versionLabel.setText( v);
         validate();
      }
   }

   
   public void launchLogin() {
      AppState.invokeLater( new LoginTask( this) );
   }

   public void launchSettings() {
      AppState.invokeLater( new SettingsTask( this) );
   }

   /**
    * Replaces any reconnect timer. A positive count is stored as pendingSteps, and a
    * ReconnectTimerTask then runs every pollInterval ms, starting at once during a reconnect and
    * after 3000 ms otherwise. A count of 0 or less only cancels the old timer.
    */
   void startMonitor(int count) {
      if (timer != null) {
         timer.cancel();
      }
      pendingSteps = count;
      fastTimer = false;
      if( reconnecting) {
         fastTimer = true;
      }
      if (pendingSteps <= 0) {
         return;
      }
      timer = new Timer();
      ReconnectTimerTask timerTask = new ReconnectTimerTask( this);
      timer.schedule(timerTask, fastTimer ? 0 : 3000, pollInterval);
   }
   
   /**
    * Returns progress to its start: counter and bar at 0, maximum back to progressMax, step pair
    * and message cleared, title emptied and any timer cancelled.
    */
   void reset() {
      lastUpdateTime = 0;
      progressCount = 0;
      progressBar.setValue( 0);
      progressBar.setMaximum( progressMax);
      lastStep = null;
      lastSource = null;
      currentMessage = null;
      setTitle("");
      if( timer == null) {
         return;
      }
      timer.cancel();
   }

   /**
    * The HTML comes from the splash tag text, and its links go to an HtmlLinkHandler; the pane is
    * transparent so the background shows through.
    */
   private JComponent createHtmlPane() {
      JComponent pane = HtmlComponentFactory.get().create(
         Tags.splashHtml.getText(), new HtmlLinkHandler( this) );
      pane.setOpaque(false);
      return pane;
   }

   /**
    * These static accessors let the package's listeners, tasks and actions reach private state.
    */
   static int getExitCode( SplashFrame frame) {
      return frame.exitCode;
   }

   static void closeFrom( SplashFrame frame) {
      frame.closeSplash();
   }

   static TradingToolButton getTradingButton( SplashFrame frame) {
      return frame.tradingToolButton;
   }

   static Image getSplashImage( SplashFrame frame) {
      return frame.splashImage;
   }

   static Color getBackground( SplashFrame frame) {
      return frame.backgroundColor;
   }

   static JLabel getMessageLabel( SplashFrame frame) {
      return frame.messageLabel;
   }

   static boolean isFastTimer( SplashFrame frame) {
      return frame.fastTimer;
   }

   static String getCurrentMessage( SplashFrame frame) {
      return frame.currentMessage;
   }

   static int getPendingSteps( SplashFrame frame) {
      return frame.pendingSteps;
   }

   static void applyMessage( SplashFrame frame, String message, boolean suppress) {
      frame.applyMessage( message, suppress);
   }

   static JComponent getHtmlPane( SplashFrame frame) {
      return frame.htmlPane;
   }

   static void stopMonitor( SplashFrame frame) {
      frame.stopMonitor();
   }

   static JFrame getOwnerFrame( SplashFrame frame) {
      return frame.ownerFrame;
   }
}

/*
 * Modal dialog that lets the user pick a day whose audit XML file exists on disk and a condensed
 * or expanded view, then converts that file to HTML and opens it in the desktop HTML viewer. onOk
 * builds an AuditGenerateTask and passes it to the active AuditConnection's runTask. That task
 * reaches generateAudit through runGenerateAudit, and generateAudit posts start, progress, error
 * and finish tasks to the Swing event thread. Files up to MAX_AUDIT_BYTES go through a cached XSL
 * Transformer in one pass, and larger ones go through a cached AuditConverter that takes this
 * dialog as its ProgressListener. Missing stylesheets are downloaded on first use, and
 * transformers and converters are built lazily and reused.
 */
package jclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import jconnection.AuditConnection;
import jconnection.AuditConverter;
import jconnection.AuditType;
import jconnection.ProgressListener;

import ji18n.Language;

import belvalio.Settings;

import veldaren.ProgressDisplay;

import jutils.Log;
import jutils.OkCancelDialog;

import trader.common.RemoteFile;
import trader.common.Spacers;
import trader.common.tag.DefaultLocationTag;

import obtator.jconnection.Connection;
import obtator.jutils.DateProvider;
import obtator.jutils.DayUtils;
import obtator.jutils.DownloadStatus;
import obtator.jutils.FileUtils;
import obtator.jutils.thread.DelayedTask;

public class AuditTrailDialog extends OkCancelDialog implements ProgressListener {

	/**
	 * Limit on how many characters of audit text showAuditTail collects for the error message;
	 * once the buffer passes it, "..." is appended and reading stops.
	 */
	private final static int MAX_ERROR_CHARS = 10000;
    /**
     * Equals 500000 bytes: a file strictly larger takes the AuditConverter path, and a file of
     * 500000 bytes or fewer goes through the one-shot Transformer.
     */
    private final static int MAX_AUDIT_BYTES = ( 500 * 1000); // 500K (note 1K is 1024,not 1000)

    /**
     * Local stylesheet paths read from Settings; if a file is missing, downloadIfMissing fetches
     * it to this same path.
     */
    private String auditXslPath = Settings.getString("audit.xsl");
    private String auditSummaryXslPath = Settings.getString("auditsummary.xsl");

    /**
     * Built lazily by initDetailConverter and initSummaryConverter and reused afterwards; each
     * stays null until its matching transformer loads.
     */
    private jconnection.AuditConverter detailConverter;
    private jconnection.AuditConverter summaryConverter;
    /**
     * Compiled stylesheets cached after the first successful load; they stay null if the
     * stylesheet cannot be read or compiled, and the conversion methods then return null.
     */
    private Transformer detailTransformer;
    private Transformer summaryTransformer;

    private final JPanel contentPanel = new JPanel();
    private final JLabel dayLabel = new JLabel(Language.get("Select_day"));
    private final JComboBox dayCombo;
    private final JRadioButton condensedButton = new JRadioButton( Language.get("Condensed"));
    private final JRadioButton expandedButton = new JRadioButton(Language.get("Expanded"));
    /**
     * Assigned and read through setProgress and getProgress; while it is null, isTaskComplete
     * reports false.
     */
    private ProgressDisplay auditProgress;

    /**
     * One shared instance, posted at the end of every generateAudit run.
     */
    private final Runnable refreshTask = new AuditFinishTask( this);

    

    private ClientContext getContext() {
        return ClientContext.getInstance();
    }



    /**
     * Keeps only the days DayUtils returns for today that have an audit file on disk. When none
     * exist, both radio buttons and OK are disabled and focus goes to Cancel, so onOk cannot be
     * reached with an empty combo.
     */
    public AuditTrailDialog(JFrame frame) {

        super(frame, true);

        setTitle(Language.get("View_Audit_Trail"));

        boolean atLeastOne = false;

        // Offer only the days whose audit file exists
    	List<String> list = new ArrayList<String>();
        for (String day : DayUtils.getDays(DateProvider.today())) {
        	String file = AuditConnection.getAuditFilePath(day);
            if (new File(file).exists()) {
            	list.add( day);
                atLeastOne = true;
            }
        }
    	// The combo is created only after the scan because it needs the complete list, and as a
    	// final field it is assigned exactly once here.
    	this.dayCombo = new JComboBox( list.toArray());

    	ButtonGroup expCond = new ButtonGroup();
    	expCond.add( this.condensedButton);
    	expCond.add( this.expandedButton);
        // With no days, neither button is selected, and both stay disabled.
        this.condensedButton.setSelected( atLeastOne);		// if available, this is default

        this.condensedButton.setEnabled( atLeastOne);
        this.expandedButton.setEnabled( atLeastOne);
        getOkButton().setEnabled( atLeastOne);

        if ( !atLeastOne) {
           getCancelButton().requestFocus();
        }

        //
        // Layout GUI
        //

        this.contentPanel.setLayout( new BoxLayout( this.contentPanel, BoxLayout.Y_AXIS));

        JPanel boxCombo = new JPanel();
        boxCombo.setLayout( new BoxLayout( boxCombo, BoxLayout.X_AXIS));
        boxCombo.add( Spacers.createStrut());
        boxCombo.add( this.dayLabel);
        boxCombo.add( Spacers.createGap());
        boxCombo.add( dayCombo);
        boxCombo.add( Spacers.createStrut());

        JPanel detSummaryHorizontalBox = new JPanel();
        detSummaryHorizontalBox.setLayout( new BoxLayout( detSummaryHorizontalBox, BoxLayout.X_AXIS));
        detSummaryHorizontalBox.add( Spacers.createStrut());
        detSummaryHorizontalBox.add( this.condensedButton);
        detSummaryHorizontalBox.add( Spacers.createGap());
        detSummaryHorizontalBox.add( this.expandedButton);
        detSummaryHorizontalBox.add( Spacers.createStrut());

        this.contentPanel.add( Spacers.createStrut());
        this.contentPanel.add( boxCombo);

        this.contentPanel.add( Spacers.createStrut());
        this.contentPanel.add( detSummaryHorizontalBox);

        this.contentPanel.add( Spacers.createStrut());

        setContent( this.contentPanel);
        // pack runs before centerOnScreen so that centering uses the final dialog size.
        pack();

        centerOnScreen();
    }

    
    
    /** Updates the progress of audit trail generation */
    public void updateProgress(final double percent) { 
        // Can be called off the event thread by the AuditConverter, which receives this dialog as
        // its listener; the percent travels to the event thread inside an AuditProgressTask.
        SwingUtilities.invokeLater( new AuditProgressTask( this, percent));
    }
    
    
    /** ProgressListener implementation */
    public boolean isTaskComplete() { 
        // Also serves as the cancel signal: once the progress display is closed, generateAudit
        // skips opening the viewer.
        return ( ( this.auditProgress == null) ? false : this.auditProgress.isClosed());
    }
    
        
    @Override
    public boolean onOk() {

        // The combo is non-empty here because OK is disabled when no day exists.
        String selectedDay = this.dayCombo.getSelectedItem().toString();
        String sourceFile = AuditConnection.getAuditFilePath( selectedDay);
		boolean isCondensed = this.condensedButton.isSelected();

        // Only an AuditConnection can run the task. With any other session nothing is generated,
        // yet the method still returns true and the dialog closes.
        Connection session = getContext().getConnectionManager().getActiveConnection();
        
        if ( session instanceof AuditConnection) {
        	
        	Runnable generateTask = new AuditGenerateTask( this, selectedDay, sourceFile, isCondensed);
        	
        	((AuditConnection)session).runTask( generateTask);
        	
        }
        
        // The audit is generated asynchronously
        return true;
    }




	/**
	 * Runs the whole conversion in the calling thread. It measures the file, posts AuditStartTask,
	 * schedules AuditWaitTask with a 3000 delay, converts the file by whichever path its size
	 * selects, cancels that schedule, opens the result unless the task was closed, and always
	 * posts refreshTask.
	 */
	private void generateAudit( final String selectedDay, final String sourceFile, final AuditType auditType) {
		
        long auditLength = 0;        

        try {
            // A failed length check leaves 0, and File.length also gives 0 for a missing file, so
            // either case takes the small-file transformer path.
            auditLength = new File(sourceFile).length();
        }
        catch ( final Exception exc) {
            Log.warning("Unable to check audit length:" + exc.getMessage());
        }

        // Large audits are converted by the AuditConverter
        final boolean xmlParsingNeeded = (auditLength > MAX_AUDIT_BYTES);

        SwingUtilities.invokeLater( new AuditStartTask( this, selectedDay));

        DelayedTask monitor = 
        		DelayedTask.schedule( 3000, new AuditWaitTask( this));

        String openFile = null;

		if ( xmlParsingNeeded) {
            openFile = convertViaConverter( sourceFile, auditType);
        }
        else {
            // Only the small-file path posts AuditProgressShowTask here; the converter path is
            // instead handed the current auditProgress and this dialog as listener.
            SwingUtilities.invokeLater( new AuditProgressShowTask( this));
            openFile = convertToHtml( sourceFile, auditType);
        }
		
        monitor.cancel();

        // A null URL means the conversion failed or had no stylesheet; a closed progress display
        // is treated as a cancel.
        if ( ( openFile != null) && !isTaskComplete()) {
        	
        	getContext().getDesktop().getHtmlViewer().showUrl( openFile);
        }
        
        // Posted whether or not the conversion succeeded.
        SwingUtilities.invokeLater( this.refreshTask);
		
	}




	/**
	 * For a source of /a/d.xml, SUMMARY gives /a/d.xmls.html and every other type gives
	 * /a/d.xml.html.
	 */
	private String getOutputSuffix( AuditType auditType) {
        return (auditType == AuditType.SUMMARY) ? "s.html" : ".html";
	}




	private String convertToHtml( final String sourceFile, final AuditType auditType) {

		String outputFile = null;

		FileInputStream fis = null;
		FileOutputStream fos = null;

		try {

		    if (auditType == AuditType.SUMMARY) {

			    loadSummaryXsl();
		        if ( this.summaryTransformer == null) { return null; }

		    } else {

			    loadAuditXsl();
		        if ( this.detailTransformer == null) { return null; }
		    }

		    fis = new FileInputStream(sourceFile);
		    outputFile = sourceFile + getOutputSuffix( auditType);
		    fos = new FileOutputStream( outputFile);

		    StreamSource src = new StreamSource(fis);
		    StreamResult result = new StreamResult(fos);

	        if (auditType == AuditType.SUMMARY) {
			     this.summaryTransformer.transform(src, result);
		    }
	        else {
                this.detailTransformer.transform(src, result);		    	
		    }

		    // Closing here flushes the HTML before the URL is returned; the finally block then
		    // closes both streams quietly.
		    result.getOutputStream().close();
		    
		} catch (final Exception exc) {

		    Log.error("Error in audit file conversion from XML format to HTML format.", exc);
		    showAuditTail( exc, sourceFile);
		    
		    return null;
		    
		} finally {

		    FileUtils.closeQuietly(fis);
		    FileUtils.closeQuietly(fos);
		}

		return ((outputFile != null) ? ("file://" + outputFile) : null);
	}
	

	
    /**
     * Same contract as convertToHtml, but the conversion is streamed through an AuditConverter
     * that receives the current progress display; because destFile is never null, any conversion
     * that does not throw yields a URL.
     */
    private String convertViaConverter( final String sourceFile, final AuditType auditType) {
		
        try {

        	if ( auditType == AuditType.SUMMARY) { 
        		
        		initSummaryConverter();
        		if ( this.summaryConverter == null) { return null; }
        		
            } else {
        		
        		initDetailConverter();
        		if ( this.detailConverter == null) { return null; }
        	}

    		String destFile = sourceFile + getOutputSuffix( auditType);
    		
            if (auditType == AuditType.SUMMARY) {
                this.summaryConverter.convert(sourceFile, destFile, this.auditProgress);
            } else {
                this.detailConverter.convert(sourceFile, destFile, this.auditProgress);
            }
            
            return ((destFile != null) ? ("file://" + destFile) : null);
                
        } catch (Exception exc) {
            Log.error("Error in audit file conversion from XML format to HTML format.", exc);
    		showAuditTail( exc, sourceFile);
            return null;
        }
    }
    

    
    /**
     * Collects the source file from its second line onward, joining lines with newlines, and posts
     * the text in an AuditErrorTask through Log.invokeOnUi. If reading fails, the original
     * conversion exception is logged instead.
     */
    private void showAuditTail(final Exception exc, final String sourceFile) {
    	
        LineNumberReader reader = null;
 	       try {

 	       	   reader = new LineNumberReader( new InputStreamReader(new FileInputStream(sourceFile)));
 	       	    
 	       	   int max = MAX_ERROR_CHARS;

 	       	   reader.readLine(); // skip the first line

 	       	   StringBuilder msg = new StringBuilder();

 	    	   while( true) {
 	    		   
 	       		   String line = reader.readLine();
 	       		   
 	       		   if ( line != null) { 
 	       			   msg.append( line).append( "\n"); 
 	       			   // The check runs after the append, so the text can exceed the limit by up
 	       			   // to one line plus "...".
 	       			   if ( msg.length() > max) { msg.append( "..."); break; }
 	       		   } else { 
 	       			   break;
 	       		   }
 	    	   }
 	    	   
 	    	   final String errMsg = msg.toString();
 	    	   Log.invokeOnUi( new AuditErrorTask( this, errMsg));
 			   
 	       }
 	       catch( Exception capture){
 	          Log.warning( exc.getMessage());
 	          Log.logException( exc);
 	          Log.warning( "Error reading the audit file.");
 	       }
 	       finally {
 	    	   FileUtils.closeQuietly( reader);
 	       }
 }


    /**
     * Loads only once: it downloads the stylesheet if absent and compiles it only when the file
     * then exists. Any failure leaves the transformer null, so the next call tries again.
     */
    private void loadAuditXsl() {

        if (this.detailTransformer != null) {
            return;
    	}

        Log.info("m_auditXsl " + this.auditXslPath);

        File auditXslFile = new File(this.auditXslPath);

        downloadIfMissing( auditXslFile, RemoteFile.AUDIT_XSL, this.auditXslPath);
        
        if (auditXslFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(this.auditXslPath);
                StreamSource src = new StreamSource(fis);
                this.detailTransformer = TransformerFactory.newInstance().newTransformer(src);

            } catch (final Exception exc) {
                Log.warning("Error in creating XML tranformer:" + exc);
                this.detailTransformer = null;
            }
        }
    }

    

    
    /**
     * Unlike loadAuditXsl there is no existence check, so a missing file makes the FileInputStream
     * throw, and the catch leaves the transformer null.
     */
    private void loadSummaryXsl() {

        if (this.summaryTransformer != null) {
            return;
        }

        Log.info("m_auditSummaryXsl " + this.auditSummaryXslPath);

        File auditSummaryXslFile = new File(this.auditSummaryXslPath);
        
        downloadIfMissing( auditSummaryXslFile, RemoteFile.AUDIT_SUMMARY_XSL, this.auditSummaryXslPath);

        FileInputStream m_fis = null;
        try {
            m_fis = new FileInputStream( this.auditSummaryXslPath);
            StreamSource src = new StreamSource(m_fis);
            this.summaryTransformer = TransformerFactory.newInstance().newTransformer(src);

        } catch (final Exception exc) {
            Log.warning("Error in creating the audit XML summary transformer:" + exc);
            this.summaryTransformer = null;
        }
    }

   

    
    /**
     * The converter is created only once its transformer exists; if loading fails, both stay null
     * and the next call retries.
     */
    private void initDetailConverter() {
    	
        if ( this.detailConverter != null) { return; }
        
    	loadAuditXsl();
        if ( this.detailTransformer == null) { return; }
        
        this.detailConverter = new AuditConverter( detailTransformer, AuditType.DETAILS, this);
    }
    
    

    
    
    /**
     * Mirrors initDetailConverter for the summary stylesheet and summary type.
     */
    private void initSummaryConverter() {
    	
        if ( this.summaryConverter != null) { return; }
        
    	loadSummaryXsl();
        if ( this.summaryTransformer == null) { return; }
        
        this.summaryConverter = new AuditConverter( summaryTransformer, AuditType.SUMMARY, this);
    }
    
    
    
	/**
	 * Does nothing when the file exists, and only warns the user on the main frame when downloads
	 * are disabled. Otherwise it downloads the named remote file to localFile. A failed download
	 * is only logged, and updateFile still runs; callers then detect the problem through the
	 * missing file or transformer.
	 */
	private void downloadIfMissing( final File xslFile, final RemoteFile downloadableFile, final String localFile) {
		
      if ( xslFile.exists()) {
         return;
      }

      if ( Log.isDownloadDisabled()) {
         Log.showWarning( ClientContext.getMainFrame(), DefaultLocationTag.AUDIT_XSL_MISSING.getText());
         return;
      }

        DownloadStatus request = FileUtils.createDownloadStatus();
        
        FileUtils.download( downloadableFile.getName(), localFile, request);

        if ( request.failed()) {
            Log.warning("Error downloading file: " + downloadableFile.getName());
        }

        FileUtils.updateFile( xslFile);
    }


    /**
     * Package-level static accessors that let the companion task classes read and set the private
     * progress display and start generateAudit.
     */
    static ProgressDisplay getProgress( AuditTrailDialog dialog) {
        return dialog.auditProgress;
    }


    static ProgressDisplay setProgress( AuditTrailDialog dialog, ProgressDisplay progress) {
        dialog.auditProgress = progress;
        return progress;
    }


    static void runGenerateAudit( AuditTrailDialog dialog, String selectedDay, String sourceFile, AuditType auditType) {
        dialog.generateAudit( selectedDay, sourceFile, auditType);
    }
	
} // AuditTrailDialog

/*
 * Converts a large XML audit file by streaming it through an XSLT Transformer one read window at a
 * time, without loading the whole input. Each pass wraps the span of complete Entry elements in
 * the window in a small document with a fixed AuditTrail header and footer, transforms it, and
 * writes the result to the output file. The first result is written whole, and its tail from the
 * last closing tag onward is kept. Later results add only their body section followed by that
 * tail, with the file pointer moved back so the next body overwrites the tail. After each pass the
 * progress listener is checked for cancellation and given a percentage.
 */
package jconnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import veldaren.ConversionCallback;

import jutils.ByteSearch;
import jutils.Log;

import obtator.jutils.IoUtils;

public class AuditConverter {
    
    /**
     * Size of fixBuf, the read window. Each pass transforms every complete entry found in it; if
     * the window holds an Entry start but no Entry end tag, convert throws.
     */
    private static final int CHUNK_SIZE = 500000;
    /**
     * Size of buf, the scratch array through which the unconsumed tail of fixBuf is moved back to
     * its start.
     */
    private static final int SMALL_BUFFER_SIZE = 16000;
    private static final byte[] HEADER_BYTES = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AuditTrail>\n".getBytes();
    private static final byte[] FOOTER_BYTES = "\n</AuditTrail>\n".getBytes();
    private static final byte[] ENTRY_START_TAG = "<Entry".getBytes();
    private static final byte[] ENTRY_END_TAG = "</Entry>".getBytes();
    private static final byte[] BODY_END_TAG = "</body>".getBytes();
    private static final byte[] TABLE_START_TAG = "<table".getBytes();
    private static final byte[] TABLE_END_TAG = "</table>".getBytes();
    private static final byte[] ROW_END_TAG = "</tr>".getBytes();
    private final Transformer transformer;
    private final AuditType auditType;
    private final ProgressListener progressListener;

    public AuditConverter(Transformer transformer, AuditType auditType, ProgressListener progressListener) {
        this.transformer = transformer;
        this.auditType = auditType;
        this.progressListener = progressListener;
    }

    public void convert(String inputFileName, String outputFileName, ConversionCallback callback) throws Exception {
        FileInputStream fis = null;
        RandomAccessFile raf = null;
        Closeable swSml = null;
        ByteArrayOutputStream sw = null;
        
        try {
            // Checked before any file is opened, so a task that is already complete converts
            // nothing; it is checked again after every pass.
            boolean isCancelled = progressListener.isTaskComplete();
            fis = new FileInputStream(inputFileName);
            File inFile = new File(inputFileName);
            long inFileLen = inFile.length();

            raf = new RandomAccessFile(outputFileName, "rw");
            // Truncates any existing output, because later writes seek relative to the file
            // length.
            raf.setLength(0);
            
            // The header is copied once because each pass overwrites only the entries and the
            // footer after it. The extra 100 bytes hold the header and footer around up to
            // CHUNK_SIZE bytes of entries.
            byte[] outBuf = new byte[CHUNK_SIZE + 100];
            System.arraycopy(HEADER_BYTES, 0, outBuf, 0, HEADER_BYTES.length);
            sw = new ByteArrayOutputStream(CHUNK_SIZE);
            
            // Closing part of the first transformed fragment; it is written again after every later fragment
            byte[] remainingChunk = new byte[0];

            byte[] buf = new byte[SMALL_BUFFER_SIZE];
            byte[] fixBuf = new byte[CHUNK_SIZE];
            int entryCount = 0;
            int fixRead = 0;
            boolean moreFixes = true;
            int bytesReadFromFile = 0;
            long totalTransformTime = 0;
            
            while (moreFixes && !isCancelled) {
                int bytesRead;
                // Fill the buffer until it is full or the end of the file is reached
                while ((bytesRead = fis.read(fixBuf, fixRead, fixBuf.length - fixRead)) >= 0) {
                    fixRead += bytesRead;
                    bytesReadFromFile += bytesRead;
                    if (fixRead >= fixBuf.length) {
                        moreFixes = true;
                        break;
                    }
                }
                // A negative final read means end of file, so this pass is the last; a full buffer
                // leaves moreFixes true for another pass.
                if (bytesRead < 0) {
                    moreFixes = false;
                }
                
                // Process all complete entries found in the read data
                int entryStart;
                if( ( entryStart = ByteSearch.indexOf(fixBuf, ENTRY_START_TAG, 0) ) >= 0 ) {
                    int entryEnd;
                    // The span runs from the first Entry start to the end of the last Entry end
                    // tag within the bytes read, leaving any trailing partial entry for the next
                    // pass; a start of 10 and a last end tag at 900 give a span of 898.
                    if ((entryEnd = ByteSearch.lastIndexOf(fixBuf, ENTRY_END_TAG, fixRead)) < 0) {
                        throw new IOException("Audit file conversion failed, endEntryTag not found: readPos=" + fixRead + " entryPos=" + entryStart);                    
                    } else {
                        entryEnd -= entryStart;
                        entryEnd += ENTRY_END_TAG.length;
                    }
                    
                    // Send to transformer
                    System.arraycopy(fixBuf, entryStart, outBuf, HEADER_BYTES.length, entryEnd);
                    System.arraycopy(FOOTER_BYTES, 0, outBuf, HEADER_BYTES.length + entryEnd, FOOTER_BYTES.length);
                    // The transformer input is header, span and footer, read back from outBuf as
                    // one document with a single AuditTrail root.
                    int transformSize = HEADER_BYTES.length + entryEnd + FOOTER_BYTES.length;
                    int transformedSize;
                    // Reset so that fragment holds only this pass's output.
                    sw.reset();
                    StreamSource xmlSource = new StreamSource(new ByteArrayInputStream(outBuf, 0, transformSize));
                    StreamResult result = new StreamResult(sw);

                    long transformStart = System.currentTimeMillis();
                    transformer.transform(xmlSource, result);
                    totalTransformTime += System.currentTimeMillis() - transformStart;
                    
                    byte[] fragment = sw.toByteArray();
                    transformedSize = fragment.length;

                    if (entryCount == 0) {
                        // First fragment: write it whole and keep everything from the last closing tag on,
                        // so later fragments can be inserted in front of it
                        byte[] bodyEndTag = auditType == AuditType.SUMMARY ? TABLE_END_TAG : BODY_END_TAG;
                        int lastEndBodyPos;
                        if ((lastEndBodyPos = ByteSearch.lastIndexOf(fragment, bodyEndTag, transformedSize)) < 0) { 
                            throw new IOException("Unexpected conversion - no </body> or </table> found in output");
                        }

                        // The tail runs from the last closing tag to the end; a 5000-byte fragment
                        // with its closing tag at 4950 keeps 50 bytes.
                        remainingChunk = new byte[transformedSize - lastEndBodyPos];
                        System.arraycopy(fragment, lastEndBodyPos, remainingChunk, 0, remainingChunk.length);
                        raf.write(fragment);
                        // The pointer moves back over the tail so the next fragment's body
                        // overwrites it.
                        raf.seek(raf.length() - remainingChunk.length);
                    } else {
                        int bodyStartPos = -1;
                        int bodyEndPos;
                        // Summary output keeps only the rows after the first row end tag, so the
                        // first row is written once. Other types keep everything from the table
                        // start tag.
                        if (auditType == AuditType.SUMMARY) {
                            // Start immediately after the first row end tag "</tr>"
                            if ((bodyStartPos = ByteSearch.indexOf(fragment, ROW_END_TAG)) < 0) {
                                throw new IOException("Unexpected conversion - no </tr> found in summary output");
                            } else {
                                bodyStartPos += ROW_END_TAG.length;
                            }
                        } else {
                            // Start at the table tag
                            if ((bodyStartPos = ByteSearch.indexOf(fragment, TABLE_START_TAG)) < 0) {
                                throw new IOException("Unexpected conversion - no <table> found in summary output");
                            }
                        }

                        // Find index of the last end tag
                        byte[] endBodyTag = auditType == AuditType.SUMMARY ? TABLE_END_TAG : BODY_END_TAG;
                        if ((bodyEndPos = ByteSearch.lastIndexOf(fragment, endBodyTag, fragment.length)) < 0) {
                            throw new IOException("Unexpected conversion - no </body> or </table> found in output");
                        }

                        // write the new content, then the closing part again
                        raf.write(fragment, bodyStartPos, bodyEndPos - bodyStartPos);
                        // Rewriting the tail after each fragment means the file ends with the
                        // closing part after every pass, including when the loop stops on
                        // cancellation.
                        raf.write(remainingChunk);
                        // Position before the closing part so the next fragment overwrites it
                        raf.seek(raf.length() - remainingChunk.length);
                    }

                    // Remove the processed data from the buffer, keeping any incomplete entry after it
                    entryEnd += entryStart;
                    // entryEnd is now absolute. Bytes before entryStart are dropped, and the
                    // fixRead minus entryEnd bytes after the last entry move to the front: fixRead
                    // 500000 and entryEnd 499000 keep 1000 bytes, which the next read extends.
                    int readPos = fixRead;
                    if (entryEnd != fixRead || readPos != 0) {
                        readPos = fixRead - entryEnd;
                        // Copy the unprocessed data into the temporary buffer
                        System.arraycopy(fixBuf, entryEnd, buf, 0, readPos);
                        // Copy it back to the start of fixBuf
                        System.arraycopy(buf, 0, fixBuf, 0, readPos);
                    } else {
                        readPos = 0;
                    }
                    fixRead = readPos;
                } else {
                    // A window with no Entry start ends the loop, even if unread file data
                    // remains.
                    moreFixes = false;
                }
                // Counts passes, not entries; it is used only to tell the first fragment from
                // later ones.
                ++entryCount;
                isCancelled = progressListener.isTaskComplete();
                if (!isCancelled) {
                    // Percentage of input bytes read so far; 250000 of 1000000 bytes reports 25.0.
                    progressListener.updateProgress((100.0 * bytesReadFromFile) / inFileLen);
                }
            }

        if (isCancelled) {
            Log.info("Optimized audit conversion cancelled by user after " + totalTransformTime + " msec");
        } else {
            Log.info("Optimized audit conversion done in " + totalTransformTime + " msec");
        }
    } finally {
        // Streams are closed whether the conversion finishes, is cancelled or throws; exceptions
        // still reach the caller.
        IoUtils.closeQuietly(fis);
        IoUtils.closeQuietly(raf);
        IoUtils.closeQuietly(swSml);
        IoUtils.closeQuietly(sw);                
    }

}
}

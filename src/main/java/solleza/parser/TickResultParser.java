/*
 * Turns a tick result-set XML string into a ResultSetTick. Header values are read first, then a
 * loop appends tick, gap, open and close events to an Events list until no further event element
 * is found. All steps read from one XmlTagReader over the text, so the header reads come before
 * the event loop.
 */
package solleza.parser;

import solleza.xml.Close;
import solleza.xml.Event;
import solleza.xml.Events;
import solleza.xml.Gap;
import solleza.xml.Open;
import solleza.xml.ResultSetTick;
import solleza.xml.Tick;

import jutils.LogUtils;

import jxmlable.Util;
import jxmlable.XmlParseException;

public class TickResultParser
{
    public ResultSetTick parseTick(String xml)
      throws XmlParseException
    {
        int deferredChunk = ResultSetXmlTag.state;
        ResultSetTick summary = new ResultSetTick();
        XmlTagReader node = new XmlTagReader(xml, null);

        // Id and time zone are unescaped; eoq, approx step and data are passed on as read.
        summary.setId(Util.unescape(node.getValue(ResultSetXmlTag.ID)));
        summary.setEoq(node.getValue(ResultSetXmlTag.EOQ));
        summary.setTimeZone(Util.unescape(node.getValue(ResultSetXmlTag.TZ)));
        summary.setApproxStep(node.getValue(ResultSetXmlTag.APPROX_STEP));
        summary.setData(node.getValue(ResultSetXmlTag.DATA));
        // valueText is reused in turn for min tick, derived start and derived end.
        String valueText = node.getValue(ResultSetXmlTag.MIN_TICK);
        if (deferredChunk == 0)
        {
            if (LogUtils.isNotEmpty(valueText))
            {
                try
                {
                    // Text such as "0.25" becomes 0.25, while text like "abc" makes parseDouble
                    // throw; any exception here is rethrown wrapped in XmlParseException, so
                    // callers see a single failure type.
                    summary.setMinTick(Double.parseDouble(valueText));
                }
                catch (Exception ex)
                {
                    throw new XmlParseException(ex);
                }
            }
            valueText = node.getValue(ResultSetXmlTag.DERIVED_START);
        }

        if (deferredChunk == 0)
        {
            // Derived start and end are set only when LogUtils.isNotEmpty accepts their text, and
            // are left unset otherwise.
            if (LogUtils.isNotEmpty(valueText))
            {
                summary.setDerivedStart(valueText);
            }
            valueText = node.getValue(ResultSetXmlTag.DERIVED_END);
        }

        if (LogUtils.isNotEmpty(valueText))
        {
            summary.setDerivedEnd(valueText);
        }

        Events collected = new Events(500);
        summary.setEvents(collected);

        // read event elements until none of the known tags follows
        while (true)
        {
            Event parsed = null;

            // Tick is tried first, then gap, open and close; the first element that matches
            // decides which event is built on this pass.
            if (node.nextElement(ResultSetXmlTag.TICK)) {
                Tick tickRow = new Tick();
                tickRow.setTime(node.getValue(ResultSetXmlTag.TIME));
                tickRow.setPrice(node.getValue(ResultSetXmlTag.PRICE));
                tickRow.setSize(node.getValue(ResultSetXmlTag.SIZE));
                tickRow.setFlags(node.getValue(ResultSetXmlTag.FLAGS));
                parsed = tickRow;
            }
            else {
                boolean found = node.nextElement(ResultSetXmlTag.GAP);
                if ((deferredChunk == 0) && (found)) {
                    Gap gapRow = new Gap();

                    valueText = node.getValue(ResultSetXmlTag.TIME);
                    // a gap is given either by times or by dates
                    if (LogUtils.isNotEmpty(valueText)) {
                        gapRow.setStart(valueText);
                        gapRow.setEnd(node.getValue(ResultSetXmlTag.END_TIME));
                    }
                    else {
                        gapRow.setStart(node.getValue(ResultSetXmlTag.DATE));
                        gapRow.setEnd(node.getValue(ResultSetXmlTag.END_DATE));
                    }

                    parsed = gapRow;
                }
                else {
                    if (deferredChunk == 0) {
                        found = node.nextElement(ResultSetXmlTag.OPEN);
                    }
                    if ((deferredChunk == 0) && (found)) {
                        Open openRow = new Open();
                        openRow.setTime(node.getValue(ResultSetXmlTag.TIME));
                        openRow.setRefDate(node.getValue(ResultSetXmlTag.REF_DATE));
                        parsed = openRow;
                    }
                    else {
                        if (deferredChunk == 0) {
                            found = node.nextElement(ResultSetXmlTag.CLOSE);
                        }
                        if (found) {
                            Close closeRow = new Close();
                            closeRow.setTime(node.getValue(ResultSetXmlTag.TIME));
                            parsed = closeRow;
                        }
                    }
                }
            }

            if (deferredChunk == 0) {
                if (parsed != null) {
                    // Only built events are added, so the list holds one entry per matched
                    // element, in the order they were matched.
                    collected.add(parsed);
                }
            }
            // A pass where none of the four elements matches ends the loop and returns the summary
            // with all collected events.
            if ((parsed == null) && (deferredChunk == 0)) {
                return summary;
            }
        }
    }
}

/*
 * Builds HTML table markup from description entries: flat rows for value, note and group entries,
 * and multi-column layouts for grouped entries. renderTableBody walks an EntryList, skips entries
 * the filter rejects, calls prepare on each accepted entry and sends it to the matching appender.
 * Group entries are split into titled sections, each with its following sub-entries. These are
 * then written either as one row per entry or spread over several side-by-side columns. All output
 * goes into a caller-supplied StringBuffer, and rows are always bracketed by openRow/closeRow.
 */
package feature.description;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jfix.CharUtil;

import jutils.Log;
import feature.company.ratios.RatioValue;
import feature.liquidhours.SectionHeaderEntry;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

public class DescriptionHtmlRenderer {

	public static final String RED_COLOR = "red";
	private static final String BLUE_COLOR = "blue";
	private static final String NBSP = "&nbsp;";
	private static final String SPACE_ENTITY = "&#32;";
	private static final String DOUBLE_NBSP = "&nbsp;&nbsp;";
	/**
	 * Width of a full row in cells: label, spacer, value and help cells.
	 */
	private static final int COLUMN_SPAN = 4;
	private static final String EMPTY_ROW_HTML = "<td colspan=4><br></td>";
	private static final int HEADER_SPAN = 4;
	/**
	 * Number of side-by-side columns for a group that is not single-column; it also doubles as the
	 * indent level passed down to the cell writers.
	 */
	private static final int COLUMN_COUNT = 2;

	public String renderTable(EntryList pl, EntryFilter ef, boolean isForReport) {
		return renderTableBody(pl, ef, isForReport, true, 1);
	}

	public String renderTableBody(EntryList pl, EntryFilter ef, boolean width, boolean addCellspacing, int defaultColumnCount) {
		StringBuffer table = new StringBuffer(1000);
		table.append("<table");
		if( addCellspacing )
			table.append(" cellspacing=-5");
		if( width )
			table.append(" width=100%");
		table.append(">");
		// Starts true, so separators that come before any accepted entry are dropped; filtered-out
		// entries leave it unchanged.
		boolean noteRow = true;
		for( int i = 0 , m = pl.size(); i < m; ++i ) {
			Entry e = pl.get(i);
			// a separator adds an empty row, but not at the start and not twice in a row
			if( e == Entry.SEPARATOR ) {
				if( !noteRow ) {
					openRow(table);
					table.append(EMPTY_ROW_HTML);
					closeRow(table);
					noteRow = true;
				}
				continue;
			}

			if( !ef.accept(e) )
				continue;
			noteRow = false;
			e.prepare(pl.context());
			boolean needLineBreak = e instanceof ValueEntry;
			if( needLineBreak ) {
				// The value entry is rendered into a scratch buffer first, so no empty <tr> is
				// written when it produces nothing or is hidden.
				StringBuffer col = new StringBuffer();
				appendValueEntry(col, (ValueEntry)e);
				if( col.length() > 0 
						&& ((ValueEntry)e).isVisible() ) {
					openRow(table);
					table.append(col);
					closeRow(table);
				}

			} else if( e instanceof NoteEntry ) {
				appendNoteRow(table, (NoteEntry)e);
			} else if( e instanceof GroupEntry ) {
				appendGroup(table, (GroupEntry)e, ((GroupEntry)e).columns());
			} else {
				Log.warn("Unexpected entry class:" + e);
			}
		}
		table.append("</table>");
		return table.toString();
	}

    public String renderEntries(Entry[] entries, boolean forReport, int columns) {
		StringBuffer bf = new StringBuffer(1000);
    	bf.append("<table cellspacing=-5");
    	if( forReport )
    		bf.append(" width=100%");
    	bf.append(">");
		appendGroupedEntries(bf, entries, columns, COLUMN_SPAN);
    	bf.append("</table>");
    	return bf.toString();
    }
		
	private void appendValueEntry(StringBuffer table, ValueEntry vre) {
		// A single value gets the label, spacer and bold value layout; more than one value falls
		// through to a comma-joined list at the end.
		if( vre.values().length == 1 ) {
			String value = valueOrUnknown(vre, 0);
			// An empty value writes nothing, which makes the caller drop the row.
			if( !Log.isNotEmpty(value) )
				return;
			if( vre instanceof TitledEntry ) {
				appendTitleCell(table, vre, value, COLUMN_SPAN);
				return;
			}
			// Only LONG_TEXT values are wrapped here; every other tag passes through unchanged.
			value = insertLineBreaks(vre.tag(), value);
			
			table.append("<td align=left valign=top>");
			if( vre.tag() != DefaultLocationTag.NONE ) {
				if( Log.isNotEmpty(vre.color()) ) {
					table.append("<span style=\"color:"+vre.color()+"\">");
				}
				table.append(vre.tag().text());
				if( Log.isNotEmpty(vre.color()) ) {
					table.append("</span>");
				}
			}

			table.append("</td><td>");
			table.append(DOUBLE_NBSP);
			table.append("</td>");
			// insert another column with coefficients, if available
			if( Log.isNotEmpty( Log.toText(vre.coefficient()) ) ) {
				// A coefficient adds a nested table so the value and its help icon share one cell,
				// and the method returns before the plain value cell is written.
				table.append("<td valign=top><table cellpadding=-5><tr><td nowrap><b>");
				if( Log.isNotEmpty(vre.color()) ) {
					table.append("<span style=\"color:"+vre.color()+"\">");
				}
				// escape spaces in value, so that cell does not wrap
				table.append(escapeSpacesNumeric(value)); 
				if( Log.isNotEmpty(vre.color()) ) {
					table.append("</span>");
				}
				
				table.append(DOUBLE_NBSP);

				table.append("</b></td><td><img src=help width=8 alt=\"" + vre.tag().getDescription() + "\"></img></td>");
				table.append("</tr></table></td>");
				return ;
			}
			table.append("<td nowrap><b>");
			if( Log.isNotEmpty(vre.color()) ) {
				table.append("<span style=\"color:"+vre.color()+"\">");
			}
			// escape spaces in value, so that cell does not wrap
			table.append(escapeSpacesNumeric(value)); 
			if( Log.isNotEmpty(vre.color()) ) {
				table.append("</span>");
			}

			table.append("</b></td><td></td>");
			return;
		}

		// Multi-value form: the label text is written without colour or escaping, and each value
		// goes through valueOrUnknown.
		table.append("<td>").append(vre.tag().text()).append("</td>").append("<td>").append(DOUBLE_NBSP).append("</td>").append("<td><b>");
		for( int i = 0; i < vre.values().length; i++ ) {
			if( i > 0 )
				table.append(",&nbsp;");
			table.append(valueOrUnknown(vre, i));
		}
		table.append("</b></td>");
	}

	private String insertLineBreaks(Tag tag, String value) {
		String transformed = value;
		if( tag == DefaultLocationTag.LONG_TEXT ) {
			int p = 0;
			final int CHARS_PER_LINE = 40;
			// Replaces the first space at or after index p+40 with <br>, then searches on from
			// there. Example: a space at 45 becomes "<br>", and the next search starts at 85. The
			// check is > 0, so a space at index 0 is never a break point.
			while( (p = transformed.indexOf(" ", p + CHARS_PER_LINE)) > 0 ) {
				transformed = transformed.substring(0, p) + "<br>" + transformed.substring(p + 1);
			}
		}

		return transformed;
	}

	/**
	 * Only COLOR_FLAG entries can turn red: blue when CharUtil.codeOf(value) is '1', red
	 * otherwise. Every other tag is blue.
	 */
	private static String pickColor(Entry entry, String value) {
		return entry.tag() == DefaultLocationTag.COLOR_FLAG?
				  CharUtil.codeOf(value) == '1'? BLUE_COLOR : RED_COLOR
					: BLUE_COLOR; 
		
	}

	private static String valueOrUnknown(ValueEntry ve, int index) {
		// The literal marker value is swapped for the UNKNOWN_YET tag text; any other value is
		// rendered with toString().
		return "Unknown_yet".equals(ve.values()[index])? DefaultLocationTag.UNKNOWN_YET.text(): ve.values()[index].toString();
	}

	/**
	 * Appends a single row with a long note with wide column.
	 */
	private void appendNoteRow(StringBuffer table, NoteEntry je) {
		// Entries whose name ends in "_note" get no leading blank row and are shown in a small
		// font.
		boolean guiFormat = je.name().endsWith("_note");
		
		// add an empty row before comment
		if( !guiFormat ) {
			table.append("<tr><td><br></td></tr>");
		}
		if( je.text().length() > 0 ) {
			table.append("<tr><td colspan=4 nowrap><div align=left>");
			if( guiFormat ) {
				table.append("<span style=\"font-size:small;\">");
				table.append(je.text());			
				table.append("</span>");
			} else {
				table.append(je.text());
			}
			table.append("</div></td></tr>");			
		}
		// Each line is indented with four non-breaking spaces, and its own spaces are escaped so
		// that runs of spaces are kept.
		if( je.lines().length > 0 ) {
			table.append("<tr><td ")
					.append(je.isWrapped() ? "" : "nowrap")
					.append(" colspan=").append(COLUMN_SPAN).append("><div align=left>");
			for( int i = 0; i < je.lines().length; i++ ) {
				if( i > 0 )
					table.append("<br>");
				// fixed number of spaces instead of regular ones, which are getting squeezed
				table.append("&nbsp;&nbsp;&nbsp;&nbsp;");
				table.append(escapeSpaces(je.lines()[i]));
				table.append("&nbsp;");
			}
			table.append("</div></td></tr>");
		}
	}
	
	/**
	 * Appends a group of fields that can either form a table by itself, or breaks into columns.
	 */
	public static void appendGroup(StringBuffer pl, GroupEntry ge, int defaultColumnCount) {
		
		// Single-column groups pass 0, which removes indentation and right alignment in the cells;
		// others pass COLUMN_COUNT.
		appendGroupedEntries(pl, ge.entries(), defaultColumnCount, ge.isSingleColumn() ? 0 : COLUMN_COUNT);
	}

	private static void appendGroupedEntries(StringBuffer pl, Entry[] entries, int defaultColumnCount, int columnCount) {
		List<Entry> leaves = new ArrayList<Entry>();
		Map<Tag, SubEntryList> subLeaves = new HashMap<Tag, SubEntryList>();
		Entry title = null;
		// Splits the flat array into titled sections. Each TitledEntry starts a section, and the
		// entries after it go into that section's list. Entries before the first title are
		// dropped. A second title with the same tag replaces the map slot, so both titles then
		// render the later list.
		for( int i = 0, m = entries.length; i < m; ++i ) {
			Entry e = entries[i];
			if( e instanceof TitledEntry ) {
				title = entries[i];
				leaves.add(title);
				subLeaves.put(title.tag(), new SubEntryList());
			} else if( title != null ) 
				subLeaves.get(title.tag()).add(entries[i]);
		}
		
		// Only a container column count of exactly 1 gives plain rows; any other count is laid out
		// side by side by appendColumns.
		if( defaultColumnCount == 1 )
			appendSubEntries(pl, leaves, subLeaves, columnCount == 0? 0 : HEADER_SPAN);
		else
			appendColumns(pl, leaves, subLeaves, entries.length, defaultColumnCount, columnCount);
	}

	private static void appendSubEntries(StringBuffer pl, List<Entry> leaves, Map<Tag, SubEntryList> subLeaves, int headerSpan) {
		for( Iterator<Entry> ito = leaves.iterator(); ito.hasNext(); ) {
			// The cast holds because appendGroupedEntries adds only TitledEntry instances to
			// leaves.
			TitledEntry topTitle = (TitledEntry)ito.next();
			// first insert a top entry, if it is a valid one
			if( Log.isNotEmpty(topTitle.tag().text()) && !(topTitle instanceof SectionHeaderEntry) ) {
				openRow(pl);
				appendHeaderRow(pl, topTitle);
				closeRow(pl);
			} else if( topTitle instanceof SectionHeaderEntry ) {
				// Section headers may be padded by empty rows before and after, and they are drawn
				// through appendEntryCells so they span three cells.
				if( ((SectionHeaderEntry)topTitle).spaceBefore() ) {
					openRow(pl);
					closeRow(pl);
				}

				openRow(pl);
				appendEntryCells(pl, topTitle, headerSpan);
				closeRow(pl);
				
				if( ((SectionHeaderEntry)topTitle).spaceAfter() ) {
					openRow(pl);
					closeRow(pl);
				}
			}
			SubEntryList subEntries = (SubEntryList)subLeaves.get(topTitle.tag());
			for( int j = 0; j < subEntries.size(); j++ ) {
				Entry se = subEntries.get(j);
				if( se instanceof ValueEntry ) {
					openRow(pl);
					appendEntryCells(pl, (ValueEntry)se, headerSpan);
					closeRow(pl);
				} else
					Log.warn("Unexpected sub-entry class:" + se);
			}
		}
	}

	/**
	 * Distributes the titled entries and their sub-entries over several columns.
	 */
	private static void appendColumns(StringBuffer pl, List<Entry> leaves, Map<Tag, SubEntryList> subLeaves, int length, int containerColumnCount, int headerSpan) {
		// Entries per column, counting each title and each sub-entry. Example: 7 entries in 2
		// columns gives a remainder of 1, so (7 + 2/1)/2 = 4. With 6 entries the remainder is 0,
		// giving 6/2 = 3.
		int entriesPerContainerColumn = length % containerColumnCount;
		if( entriesPerContainerColumn > 0 )
			entriesPerContainerColumn = (length + containerColumnCount / entriesPerContainerColumn)
					/ containerColumnCount;
		else
			entriesPerContainerColumn = length / containerColumnCount;
		
		List<List<StringBuffer>> containers = new ArrayList<List<StringBuffer>>(containerColumnCount); 
		for( int i = 0; i < containerColumnCount; i++ ) {
			containers.add(new ArrayList<StringBuffer>());
		}

		// Whole sections are kept together: a section is always added to the current column, and
		// the switch to the next column happens only once the quota is reached. Once the last
		// column is reached, all remaining sections stay in it.
		List<StringBuffer> entries = containers.get(0);
		int entriesInContainer = 0;
		int currentContainer = 0;
		for( Iterator<Entry> ito = leaves.iterator(); ito.hasNext(); ) {
			TitledEntry title = (TitledEntry)ito.next();
			StringBuffer tb = new StringBuffer();
			if( Log.isEmpty(title.tag().text()) )
				appendEntryCells(tb, title, headerSpan);
			else 
				appendHeaderRow(tb, title);
			entries.add(tb);
			SubEntryList subEntries = (SubEntryList)subLeaves.get(title.tag());
			for( int j = 0; j < subEntries.size(); j++ ) {
				Entry se = subEntries.get(j);
				if( se instanceof ValueEntry ) {
					StringBuffer rb = new StringBuffer();
					appendEntryCells(rb, (ValueEntry)se, headerSpan);
					entries.add(rb);
				} else
					Log.warn("Unexpected sub-entry class:" + se);
			}
			
			entriesInContainer += 1 + subEntries.size();
			if( entriesInContainer >= entriesPerContainerColumn ) {
				if( ++currentContainer < containers.size() )
					entries = containers.get(currentContainer);
				entriesInContainer = 0;
			}
		}
		
		int maxEntries = 0;
		for( int i = 0; i < containers.size(); i++ )
			maxEntries = Math.max(maxEntries, containers.get(i).size());
		
		// positioned between columns
		String between = indent(headerSpan);
		// Rows are written across the columns by index; a shorter column is filled with the
		// empty-row cell, and an indent cell sits between neighbouring columns.
		for( int i = 0; i < maxEntries; i++ ) {
			openRow(pl);
			for( int c = 0; c < containers.size(); c++ ) {
				List<StringBuffer> column = containers.get(c);
				StringBuffer se = i < column.size()? column.get(i) : null; 

				if( se != null ) {
					pl.append(se.toString());
				} else {
					pl.append(EMPTY_ROW_HTML);
				}
				// if not the last column, add space
				if( c < containers.size() - 1 ) {
					pl.append("<td>").append(between).append("</td>");
				}
			}
			closeRow(pl);
		}
	}
	
	private static void appendHeaderRow(StringBuffer pl, TitledEntry entry) {
		// With a coefficient, the title and its help icon go into a nested table, followed by a
		// three-column filler that completes the four-cell row.
		if( Log.isNotEmpty(Log.toText(entry.coefficient())) ) {
			pl.append("<td nowrap><table valign=top>");
			pl.append("<tr><td nowrap><span style=\"font-weight:bold;font-size:bigger\">");
			pl.append(escapeSpaces(entry.tag().text()));
			pl.append("</span></td>");
			pl.append("<td><img src=help width=8 alt=\"" + entry.tag().getDescription() + "\"></img></td></tr>");
			pl.append("</table></td>");
			pl.append("<td colspan=3></td>");
			return;
		}
		appendTitleCell(pl, entry, entry.tag().text(), HEADER_SPAN);
	}

	private static String extraHtml(ValueEntry entry) {
		return "";
	}

	/**
	 * groupLevel sets the indent (two non-breaking spaces per level) and the alignment. At 0,
	 * cells are left-aligned and the help icon appears only when a coefficient is present. Above
	 * 0, the value is right-aligned and the help icon is always shown.
	 */
	private static void appendEntryCells(StringBuffer pl, ValueEntry entry, int groupLevel) {
		String intend = indent(groupLevel);
        String value = valueOrUnknown(entry, 0);
        // Empty values are skipped, except for section headers, which carry only a title.
        if( !Log.isNotEmpty(value) && !(entry instanceof SectionHeaderEntry) )
        	return;
        String title = entry.tag().text();

        // translate special lookups to readable text
        Object coeff = entry.coefficient();
        // A ratio coefficient with its own tag appends that tag's text to the label, e.g. "Title -
        // Ratio".
        if( coeff instanceof RatioValue ) {
        	if( ((RatioValue)coeff).tag() != DefaultLocationTag.NONE )
        		title = title + " - " + ((RatioValue)coeff).tag().text();
        }

		if (entry instanceof SectionHeaderEntry) {
			pl.append("<td align=left valign=top colspan=3 nowrap>");
		} else {
            pl.append("<td align=left valign=top>");
		}
		
		pl.append(intend);
		pl.append(escapeSpaces(title));
        pl.append("</td>");

        // Section headers get only the wide title cell and the help cell; the spacer and value
        // cells are omitted.
        if (!(entry instanceof SectionHeaderEntry)) {
			pl.append("<td>");
			pl.append(DOUBLE_NBSP);
			pl.append("</td>");

			if( groupLevel == 0 )
				pl.append("<td align=left nowrap>");
			else
				pl.append("<td align=right nowrap>");

			pl.append(extraHtml(entry));
			if( !(entry instanceof PlainValueEntry) )
				pl.append("<b>");
			
            pl.append(intend);
            pl.append(value);
            // Values that hold their own table get no trailing padding.
            if( value.indexOf("<table") == -1 ) {
                pl.append(DOUBLE_NBSP).append(DOUBLE_NBSP);
            }
            if( !(entry instanceof PlainValueEntry) )
            	pl.append("</b>");
            pl.append("</td>");
        }

		if( groupLevel == 0 )
			pl.append("<td align=left nowrap>");
		else
			pl.append("<td>");

		pl.append(extraHtml(entry));

		if( groupLevel != 0 || Log.isNotEmpty(Log.toText(entry.coefficient()))) {
			pl.append("<img src=help width=8 alt=\"");
			pl.append(entry.formatHelp(entry.tag().getDescription()));
			pl.append("\"></img>");
		}
		pl.append("</td>");
	}

	private static String indent(int groupLevel) {
    	StringBuilder rv = new StringBuilder();
    	for( int i = 0; i < groupLevel; i++ )
    		rv.append(DOUBLE_NBSP);
		return rv.toString();
	}

	private static void appendTitleCell(StringBuffer table, Entry entry, String value, int columnSpan) {
        String color = "color:"+pickColor(entry, value)+";";
        String size = "font-size:large;";
        // Sub-level titles (level above 1) are shown at normal size without the colour from
        // pickColor.
        if( entry instanceof TitledEntry && ((TitledEntry)entry).level() > 1 ) {
        	size = "font-size:normal;";
        	color = "";
        }
		table.append("<td colspan="+columnSpan+" align=left nowrap>");
		table.append("<span style=\"" + size + color + "font-weight:bold\">");
		table.append(escapeSpaces(value));
		table.append("</span></td>");
	}
	
	private static String escapeSpaces(String s) {
		// The pattern is a plain space, so replaceAll matches it literally; non-breaking spaces
		// keep a title on one line.
		return s.replaceAll(" ", NBSP);
	}
	
	private String escapeSpacesNumeric(String s) {
		// Uses the numeric space entity rather than &nbsp;.
		return s.replaceAll(" ", SPACE_ENTITY);
	}

	private static void openRow(StringBuffer table) {
		// The newline only breaks up the generated source; it does not change the table layout.
		table.append("\n<tr>");
	}

	private static void closeRow(StringBuffer table) {
		table.append("</tr>");
	}
	
}

package jcolumn;

import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketRecord;
import jclient.Row;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.TableView;
import jtable.basic.TextRenderer;

/**
 * The day's volume of the row's instrument, a double value of its market data, shown in the
 * column's volume renderer (VolumeLabelUI paints its text).
 */
public class DoubleSourceVolumeColumn extends SnapshotSortableTickerColumn {
	/** The column's id; the code names none for it, so it takes one the ticker columns leave free. */
	public static final int ID = 7;

	private static final List SNAPSHOT_FIELDS = createFieldList(new SnapshotMarketData[] { SnapshotMarketData.VOLUME });
	/**
	 * One renderer shared by every instance and table.
	 */
	private static final VolumeTextRenderer RENDERER = new VolumeTextRenderer();

	public DoubleSourceVolumeColumn() {
		super(ID, 1108, ColumnGroups.HIGH_LOW_VOLUME);
		setAlignment(SwingConstants.RIGHT);
	}

	@Override
	public void init(ClientContext context, Layout layout, int id) {
		// Always ID, whatever id is passed.
		super.init(context, layout, ID);
		setTitle(Language.get("Volume"));
	}

	@Override
	public TableCellRenderer getCellRenderer(TableView view) {
		return RENDERER;
	}

	@Override
	public Object getValue(Row row) {
		double volume = getSortValue(row);
		// Double.MAX_VALUE marks a missing volume and shows as an empty cell. The cast drops any
		// fraction, so 1234.7 shows "1234".
		return volume == Double.MAX_VALUE ? null : String.valueOf((long) volume);
	}

	@Override
	protected double getSortValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		if (Instrument2.hasNoMarketData(instrument)) {
			// The marker is the largest double, so a missing volume compares above any real
			// volume.
			return Double.MAX_VALUE;
		}
		double volume = instrument.getMarketData().get(SnapshotMarketData.VOLUME);
		return MarketRecord.isValid(volume) ? volume : Double.MAX_VALUE;
	}

	public List getSortKeys() {
		return SNAPSHOT_FIELDS;
	}

	/** The renderer of volume cells: its label UI paints the volume's text. */
	static class VolumeTextRenderer extends TextRenderer {
		VolumeTextRenderer() {
			// Set once here, so every cell of this renderer paints through VolumeLabelUI.
			setUI(new VolumeLabelUI(this));
		}
	}
}

/*
 * One row of a ComboSegmentSummary: a running total plus, for two legs, a baseline size and a
 * delta from it. Rows can be summed into one another with accumulate and written out as table
 * cells.
 */
package jclient;

class SegmentTotals {
	final int segmentIndex;
	final String title;
	final ComboSegmentSummary parent;
	double total;
	
	final int[] baselines;
	
	final int[] deltas;
	
	SegmentTotals(final ComboSegmentSummary parent, final String title, final int segmentIndex) {
		
		this.parent = parent;
		this.deltas = new int[2];
		this.baselines = new int[2];
		this.title = title;
		this.segmentIndex = segmentIndex;
	}
	
	void accumulate( SegmentTotals other) {
		
		this.total += other.total;
		for ( int i = 0; i < 2; i++) {
			this.deltas[i] += other.deltas[i];
			this.baselines[i] += other.baselines[i];			
		}
	}
	
	void appendTo(StringBuilder sb) {
		
		// An index of -1 marks a row labelled with its title; other rows print as "Segment n".
		final String title = ( ( segmentIndex != -1) ? 
				("Segment " + this.segmentIndex) : this.title);
		
		// The total is truncated to an int before formatting; each leg cell is a SegmentCell bound
		// to this row.
		ComboSegmentSummary.appendCells( sb, new Object[] { title, 
				jalrotor.NumberFormatUtil.formatInteger( (int) this.total),
				createCell( 0),
				createCell( 1)
				});
	}
	
	
	void computeRow(int index, jalrorio.ComboLeg leg, talrenex.SegmentSize baseline, int totalCount) {
		
        // A null baseline counts as 0, and delta = |round(ratio × totalCount)| − baseline; with
        // ratio 0.5, count 9 and baseline 3, round(4.5) = 5 and the delta is 2.
        this.baselines[index] = Math.abs( ( (baseline == null) ? 0 : baseline.getSize()));
        this.deltas[index] = Math.abs( Math.round( (leg.getRatio() * totalCount))) - this.baselines[index];
	}

	
	AlignedCell createCell( int index) { 
		return new SegmentCell(this, index); 
	}
} // SegmentTotals

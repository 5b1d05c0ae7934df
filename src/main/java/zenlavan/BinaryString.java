package zenlavan;

/**
 * A <code>BinaryString</code> is a data structure which contains
 * all the ultimate underlying price snapshots for the corresponding
 * contract.
 */
public class BinaryString {
	private final String assetType;
	private final int numRiskMeasureType;
	private final int riskMeasureLength;
	private float[][] ultUndPrices;

	/**
	 * Constructor creates a new data structure containing the ultimate underlying packed
	 * information.
	 * @param assetType the asset type.
	 * @param numRiskMeasureType the number of risk measure type in the current contract in subject.
	 * @param riskMeasureLength the length of the ultimate underlying price vectors in the actual
	 * contract in subject.
	 */
	public BinaryString(final String assetType, final int numRiskMeasureType, 
			final int riskMeasureLength) {
		this.assetType = assetType;	
		this.numRiskMeasureType = numRiskMeasureType;		
		this.riskMeasureLength = riskMeasureLength;
		// Rows are indexed by measure number and columns by shift, both zero-based, and every
		// price starts at 0.0. A negative size throws NegativeArraySizeException.
		ultUndPrices = new float[numRiskMeasureType][riskMeasureLength];
	}

	/**
	 * Gets the asset type.
	 * @return the asset type. 
	 */
	public String getAssetType() {
		return assetType;
	}

	/**
	 * Gets the number of risk measure in this contract.
	 * @return the number of risk measure.
	 */
	public int getNumRiskMeasureType() {
		return numRiskMeasureType;
	}	

	/**
	 * Gets the length of the risk vectors in subject.
	 * @return the risk vectors length.
	 */
	public int getRiskMeasureLength() {
		return riskMeasureLength;
	}

	/**
	 * Gets the whole (ultimate underlying) price vector represented by the measure <code>
	 * measureNumber</code>.
	 * @param measureNumber the actual measure number.
	 * @return the price vector.
	 */
	public float[] getUltUndPriceArray(final int measureNumber) {
		// Returns the internal row rather than a copy, so writes to the array change this object.
		return ultUndPrices[measureNumber];
	}

	/**
	 * Gets the price represented by the measure <code>measureNumber</code> and by the shift
	 * <code>shiftNumber</code>.
	 * @param measureNumber the actual measure number.
	 * @param shiftNumber the shift number.
	 * @return the price.
	 */
	public float getUltUndPrice(final int measureNumber, final int shiftNumber) {
		// Indexes outside the sizes given to the constructor throw ArrayIndexOutOfBoundsException.
		return ultUndPrices[measureNumber][shiftNumber];
	}	

	/**
	 * Sets the price of the vector <code>measureNumber</code> at the shift <code>shiftNumber</code>
	 * represented by the actual updated/new price.
	 * @param measureNumber the risk vector.
	 * @param shiftNumber the shift in the risk vector.
	 * @param newPrice the updated price.
	 */
	protected void setUltUndPrice(final int measureNumber, final int shiftNumber, 
			final float newPrice) {
		ultUndPrices[measureNumber][shiftNumber] = newPrice;
	}	

	/**
	 * Returns a string representation of this object.
	 * @return a String representation of this object.
	 */	
	@Override
	public String toString() {
		final StringBuffer output = new StringBuffer();

		output.append(getClass().getName());
		output.append("[");
		output.append("AssetType=");
		output.append(assetType);
		output.append(";");
		output.append("numRiskMeasureType=");
		output.append(numRiskMeasureType);
		output.append(";");
		output.append("riskMeasureLength=");
		output.append(riskMeasureLength);
		output.append(";");
		output.append("\n");		

		for (int measure = 0; measure < numRiskMeasureType; measure++) {
			output.append("measure");
			output.append(measure);
			output.append("=");
			output.append("(");

			for (int shift = 0; shift < riskMeasureLength; shift++) {
				output.append(getUltUndPrice(measure, shift));
				output.append(",");
			}

			// Drops the comma after the last price. With a riskMeasureLength of zero the last char
			// is '(', so nothing is removed and the line reads "measure0=();".
			if (output.charAt(output.length() - 1) == ',') {
				output.setLength(output.length() - 1);	
			}			

			output.append(");");
			output.append("\n");
		}

		output.append("]");
		output.append("\n");

		return output.toString();
	}
}

/*
 * An immutable key made of five strings, so it can serve as a map or set key. equals and hashCode
 * cover the same five fields, and hashCode treats a null field as 0.
 */
package jfix;

public final class EntryKey {
	private final String m_bondType;
	private final String m_bondIssuerId;
	private final String m_bondIssuerName;
	private final String m_currency;
	private final String m_symbol;
	public String getBondType()
	{
		return m_bondType;
	}

	public String getBondIssuerId() {
		return m_bondIssuerId;
	}

	public String getBondIssuerName() {
		return m_bondIssuerName;
	}

	public String getCurrency() {
		return m_currency;
	}

	public String getSymbol() {
		return m_symbol;
	}

	public EntryKey(String bondType, String bondIssuerId, String bondIssuerName, String currency, String symbol)
	{
		m_bondType = bondType;
		m_bondIssuerId = bondIssuerId;
		m_bondIssuerName = bondIssuerName;
		m_currency = currency;
		m_symbol = symbol;
	}

	@Override
	public int hashCode()
	{
		
		// Fields go in the order issuer id, issuer name, type, currency, symbol, each folded in
		// with 31 and wrapping on int overflow. With all five null: 31*31=961, then 29791, then
		// 923521, then 28629151, plus 0 for symbol.
		int hash = 31 * (31 + (m_bondIssuerId == null ? 0 : m_bondIssuerId.hashCode()));
		hash = 31*(hash + (m_bondIssuerName == null ? 0 : m_bondIssuerName.hashCode()));
		hash = 31*(hash + (m_bondType == null ? 0 : m_bondType.hashCode()));
		hash = 31*(hash + (m_currency == null ? 0 : m_currency.hashCode()));
		hash = hash + (m_symbol == null ? 0 : m_symbol.hashCode());
		return hash;
	}

	@Override
	public boolean equals(Object other)
	{
		if(this== other){
			return true;
		}
		if(!(other instanceof EntryKey)){
			return false;
		}
		EntryKey key = (EntryKey)other;
		// Compares the same fields in the same order as hashCode. Any mismatch skips the nested
		// checks and reaches the final false.
		boolean equal = jutils.Log.isEqual(m_bondIssuerId, key.m_bondIssuerId);
		if(equal){
			equal = jutils.Log.isEqual(m_bondIssuerName, key.m_bondIssuerName);
			if(equal){
				equal = jutils.Log.isEqual(m_bondType, key.m_bondType);
				if(equal){
					equal = jutils.Log.isEqual(m_currency, key.m_currency);
					if(equal)
					{
						equal = jutils.Log.isEqual(m_symbol, key.m_symbol);
						if(equal)
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		return (new StringBuilder()).append("BondIssuer [m_bondIssuerId=").append(m_bondIssuerId).append(", m_bondIssuerName=").append(m_bondIssuerName).append(", m_bondType=").append(m_bondType).append(", m_currency=").append(m_currency).append(", m_symbol=").append(m_symbol).append("]").toString();
	}
}

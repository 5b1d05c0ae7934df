package jfix;

/**
 * Immutable key of five nullable strings; equals and hashCode both cover all five.
 */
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
		
		// Equals 31^5 + 31^4·issuerId + 31^3·issuerName + 31^2·bondType + 31·currency + symbol,
		// with null counting as 0. All null gives 28629151. Overflow wraps, which is harmless for
		// hashing.
		int j = 31 * (31 + (m_bondIssuerId == null ? 0 : m_bondIssuerId.hashCode()));
		j = 31*(j + (m_bondIssuerName == null ? 0 : m_bondIssuerName.hashCode()));
		j = 31*(j + (m_bondType == null ? 0 : m_bondType.hashCode()));
		j = 31*(j + (m_currency == null ? 0 : m_currency.hashCode()));
		j = j + (m_symbol == null ? 0 : m_symbol.hashCode());
		return j;
	}

	@Override
	public boolean equals(Object obj1)
	{
		if(this== obj1){
			return true;
		}
		if(!(obj1 instanceof EntryKey)){
			return false;
		}
		EntryKey aentrykey = (EntryKey)obj1;
		// Fields are compared in the hash order, and the first mismatch returns false. A field
		// added to one method must be added to the other.
		boolean flag = jutils.Log.isEqual(m_bondIssuerId, aentrykey.m_bondIssuerId);
		if(flag){
			flag = jutils.Log.isEqual(m_bondIssuerName, aentrykey.m_bondIssuerName);
			if(flag){
				flag = jutils.Log.isEqual(m_bondType, aentrykey.m_bondType);
				if(flag){
					flag = jutils.Log.isEqual(m_currency, aentrykey.m_currency);
					if(flag)
					{
						flag = jutils.Log.isEqual(m_symbol, aentrykey.m_symbol);
						if(flag)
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
		// The text starts with "BondIssuer", not the class name.
		return (new StringBuilder()).append("BondIssuer [m_bondIssuerId=").append(m_bondIssuerId).append(", m_bondIssuerName=").append(m_bondIssuerName).append(", m_bondType=").append(m_bondType).append(", m_currency=").append(m_currency).append(", m_symbol=").append(m_symbol).append("]").toString();
	}
}

package jclient;

/** An asset class a news provider covers, by the security type of its contracts. */
public class AssetEntry {
    private final String secType;

    public AssetEntry(String secType) {
        this.secType = secType;
    }

    public String getSecType() {
        return secType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AssetEntry && java.util.Objects.equals(secType, ((AssetEntry) o).secType);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(secType);
    }
}

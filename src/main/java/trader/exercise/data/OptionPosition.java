package trader.exercise.data;

/**
 * An option position that may be exercised or lapsed: the option, the account, the contracts
 * held and those already asked to be exercised or lapsed, and whether it is in the money.
 */
public class OptionPosition {
    private final int conid;
    private final String symbol;
    private final String description;
    private final String account;
    private final int positionSize;
    /**
     * Null until set. ExerciseModel.refresh sets it to 0.
     */
    private Integer position;
    private Boolean inMoney;
    private Double limitPrice;

    public OptionPosition(int conid, String symbol, String description, String account, int positionSize) {
        this.conid = conid;
        this.symbol = symbol;
        this.description = description;
        this.account = account;
        this.positionSize = positionSize;
    }

    public int getConid() {
        return conid;
    }

    /** the key of the option's requests in the exercise service: its contract id */
    public int getKey() {
        // The same value as getConid.
        return conid;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getDescription() {
        return description;
    }

    public String getAccount() {
        return account;
    }

    /** the contracts held */
    public int getPositionSize() {
        return positionSize;
    }

    /** the contracts already asked to be exercised or lapsed; null until the service told */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = Integer.valueOf(position);
    }

    /** the contracts held that no request covers yet */
    public int getUnlapsedPosition() {
        // Holding 10 with 4 asked gives 6. The result goes negative when more is asked than held.
        return positionSize - (position == null ? 0 : position.intValue());
    }

    public double getExercisableQuantity() {
        // Never below 0: holding 3 with 5 asked gives 0. ExerciseModel shows the value cast to
        // int.
        return Math.max(0, getUnlapsedPosition());
    }

    /** null until the underlying's price is known */
    public Boolean getInMoney() {
        return inMoney;
    }

    public void setInMoney(boolean inMoney) {
        this.inMoney = Boolean.valueOf(inMoney);
    }

    /** the price of the closing order sent with a combo position; null when there is none */
    public Double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(Double limitPrice) {
        this.limitPrice = limitPrice;
    }

    /** Both the money state and the requests are known. */
    public boolean isReady() {
        // Both values must be known, or the position is not ready.
        return inMoney != null && position != null;
    }

    /** What an instruction (ExerciseInstruction) names: an option by its symbol, and an account or none. */
    public interface Target {
        String getSymbol();

        String getAccountCode();
    }

    /** The instruction names this option, and this account when it names one. */
    public boolean matches(Target instruction) {
        // Symbols are compared exactly. A null symbol on the instruction never matches.
        if (!symbol.equals(instruction.getSymbol()))
            return false;
        String code = instruction.getAccountCode();
        // A null or empty account code matches any account.
        return code == null || code.length() == 0 || code.equals(account);
    }
}

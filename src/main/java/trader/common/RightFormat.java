package trader.common;

/**
 * The right of an option as the API gives it: the contract format's.
 */
public class RightFormat extends ContractFormat {
}

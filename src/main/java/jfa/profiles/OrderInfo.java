package jfa.profiles;

/**
 * What the profile checks read of one order: its state, side, account, size, route and fills.
 */
public interface OrderInfo {
}

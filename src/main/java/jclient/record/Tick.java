package jclient.record;

/**
 * A tick of a contract: its type (the field it updates) with the price and size it brought.
 */
public class Tick {
    /**
     * The type is free text; a null type prints as null in toString.
     */
    private final String type;
    private final double price;
    private final int size;

    public Tick(String type, double price, int size) {
        this.type = type;
        this.price = price;
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        // Reads as the type, the price, then "x" and the size.
        return type + " " + price + " x " + size;
    }
}

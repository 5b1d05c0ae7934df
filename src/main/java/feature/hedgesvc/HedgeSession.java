package feature.hedgesvc;

import java.util.List;

/**
 * A hedge that was placed: its name and its orders.
 */
public class HedgeSession {
    /** what names the hedge */
    public static class Info {
        private final String name;

        Info(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final Info info;
    private final List<HedgeOrder> orders;

    /**
     * The list is kept as given, and getOrders hands out that same list.
     */
    HedgeSession(String name, List<HedgeOrder> orders) {
        this.info = new Info(name);
        this.orders = orders;
    }

    public Info getInfo() {
        return info;
    }

    public List<HedgeOrder> getOrders() {
        return orders;
    }
}

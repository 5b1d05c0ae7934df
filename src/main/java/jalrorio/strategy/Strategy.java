package jalrorio.strategy;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jalrorio.strategy.filter.ColumnFilter;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnResolver;
import jsecdef.SecDef;

/**
 * A combo strategy of the builder (a spread, a calendar, a single leg...): its filter, which
 * gives the choices of each column and the definitions that fit, the builder columns it shows,
 * and the choices the user made.
 */
public class Strategy {
    private final String name;
    private final ColumnFilter filter;
    private final ColumnLayout columnLayout;
    /**
     * Starts empty, and a column without a resolver is not restricted.
     */
    private final Resolvers resolvers = new Resolvers();

    public Strategy(String name, ColumnFilter filter, ColumnLayout columnLayout) {
        this.name = name;
        this.filter = filter;
        this.columnLayout = columnLayout;
    }

    public String getName() {
        return name;
    }

    public ColumnFilter getFilter() {
        return filter;
    }

    /** the builder columns the strategy shows, in their order */
    public ColumnLayout getColumnLayout() {
        return columnLayout;
    }

    public Resolvers getResolvers() {
        return resolvers;
    }

    /**
     * Restricts a column to the values chosen: a definition passes when the filter's value of it
     * in this column is one of them. An empty choice lifts the restriction.
     */
    public void select(ColumnIdEnum column, Collection values) {
        if (values == null || values.isEmpty()) {
            // The resolver is removed, not replaced by an empty one, so getResolver gives null and
            // the column is open.
            resolvers.map.remove(column);
            return;
        }
        final ColumnIdEnum col = column;
        // Copied, so later changes to the caller's collection do not change the choice.
        final Set chosen = new HashSet(values);
        resolvers.map.put(column, new ColumnResolver() {
            public boolean accepts(SecDef sd) {
                // The filter's value must be equal to a chosen one by equals and hashCode, so it
                // has to be of the same type as the chosen values.
                return chosen.contains(filter.getValue(sd, col, false));
            }
        });
    }

    public String toString() {
        return name;
    }

    /** the resolvers of the columns with a choice */
    public static class Resolvers {
        /**
         * EnumMap keeps the columns in enum order and takes no null column.
         */
        private final Map<ColumnIdEnum, ColumnResolver> map = new EnumMap<ColumnIdEnum, ColumnResolver>(ColumnIdEnum.class);

        /** the column's resolver; null when nothing was chosen in it */
        public ColumnResolver getResolver(ColumnIdEnum column) {
            return map.get(column);
        }
    }
}

package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in of the host's query filter: a condition on a row's property ("=", ">=", "<=", "in")
 * with the filters joined to it by and, evaluated for real on in-memory rows.
 */
public class QFilter {
    private final List<QFilterNest> nests = new ArrayList<>();
    private final String cp;
    private final Object value;
    private String property;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        nests.add(new QFilterNest(filter));
        return this;
    }

    public String getProperty() {
        return property;
    }

    public void __setProperty(String property) {
        this.property = property;
    }

    /**
     * The nests joined to this filter; with all, the nests of the joined filters too.
     */
    public List<QFilterNest> getNests(boolean all) {
        List<QFilterNest> found = new ArrayList<>();
        for (QFilterNest nest : nests) {
            found.add(nest);
            if (all) {
                found.addAll(nest.getFilter().getNests(true));
            }
        }
        return found;
    }

    /**
     * Whether the row meets this condition and every filter joined to it.
     */
    public boolean test(DynamicObject row) {
        Object actual = row.get(property);
        boolean met;
        // Only =, in, >= and <= are understood here, and any other compare type throws
        // IllegalArgumentException, while the host's filter also takes others such as like and
        // turns filters into a database query instead of testing rows in memory.
        switch (cp) {
            case "=":
                met = same(actual, value);
                break;
            case "in":
                met = ((Collection<?>) value).stream().anyMatch(item -> same(actual, item));
                break;
            case ">=":
                met = actual != null && compare(actual, value) >= 0;
                break;
            case "<=":
                met = actual != null && compare(actual, value) <= 0;
                break;
            default:
                throw new IllegalArgumentException("unknown compare type " + cp);
        }
        return met && nests.stream().allMatch(nest -> nest.getFilter().test(row));
    }

    private static boolean same(Object actual, Object expected) {
        return actual instanceof Number && expected instanceof Number ? compare(actual, expected) == 0 : Objects.equals(actual, expected);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object actual, Object expected) {
        if (actual instanceof Number && expected instanceof Number) {
            return Double.compare(((Number) actual).doubleValue(), ((Number) expected).doubleValue());
        }
        return ((Comparable<Object>) actual).compareTo(expected);
    }

    public static class QFilterNest {
        private final QFilter filter;

        QFilterNest(QFilter filter) {
            this.filter = filter;
        }

        public QFilter getFilter() {
            return filter;
        }
    }
}

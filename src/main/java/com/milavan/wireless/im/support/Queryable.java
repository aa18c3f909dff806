package com.milavan.wireless.im.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Small list operations: map, visit, filter, first and join.
 */
public class Queryable<T> {

    public interface Mapper<P, R> {
        R apply(P param);
    }

    public interface Formatter<P, R> {
        R format(P param);
    }

    private final List<T> items;

    private Queryable(List<T> items) {
        this.items = items;
    }

    public static <P, R> List<R> each(List<P> list, Function<P, R> function) {
        List<R> result = new ArrayList<R>();
        if (list != null) {
            for (P item : list) {
                result.add(function.mapping(item));
            }
        }
        return result;
    }

    public static <P, R> List<R> each(List<P> list, Mapper<P, R> mapper) {
        List<R> result = new ArrayList<R>();
        if (list != null) {
            for (P item : list) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }

    public static <P, R> List<R> each(List<P> list, Formatter<P, R> formatter) {
        List<R> result = new ArrayList<R>();
        if (list != null) {
            for (P item : list) {
                result.add(formatter.format(item));
            }
        }
        return result;
    }

    public static <P> void each(List<P> list, Action<P> action) {
        if (list != null) {
            for (P item : list) {
                action.done(item);
            }
        }
    }

    /**
     * The values the transformer takes from each item, to filter with each(Interact).
     */
    public static <P, R> Queryable<R> select(List<P> list, Transformer<P, R> transformer) {
        List<R> result = new ArrayList<R>();
        if (list != null) {
            for (P item : list) {
                result.add(transformer.result(item));
            }
        }
        return new Queryable<R>(result);
    }

    /**
     * The items the condition holds for.
     */
    public List<T> each(Interact<T, Boolean> condition) {
        List<T> result = new ArrayList<T>();
        for (T item : items) {
            if (Boolean.TRUE.equals(condition.execute(item))) {
                result.add(item);
            }
        }
        return result;
    }

    public static <P> P first(List<P> list, Interact<P, Boolean> condition) {
        if (list != null) {
            for (P item : list) {
                if (Boolean.TRUE.equals(condition.execute(item))) {
                    return item;
                }
            }
        }
        return null;
    }

    public static String join(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(list.get(i));
            }
        }
        return builder.toString();
    }

    /**
     * Folds the items with the aggregate, starting from null.
     */
    public static Object aggregate(List<?> list, Aggregate aggregate) {
        Object joined = null;
        if (list != null) {
            for (Object item : list) {
                joined = aggregate.join(item, joined);
            }
        }
        return joined;
    }
}

package workflow;

/** Handler of one result of a flow; the return value is not used. */
public interface Callback<T> {
    boolean invoke(T t);
}

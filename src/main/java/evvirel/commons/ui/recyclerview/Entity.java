package evvirel.commons.ui.recyclerview;

/**
 * An item of a {@link RecyclerAdapter} that names its own item layout.
 */
public interface Entity {
    int getLayoutId();
}

package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler writes it (kept in the sources: no
 * compiler runs). The app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}

/*
 * Registers and removes VisibleHintObserver callbacks and exposes the current user-visible hint
 * value.
 */
package evvirel.commons.ui.fragment;

public interface VisibleHintOwner {
    void addVisibleHintObserver(VisibleHintObserver visibleHintObserver);

    boolean getCurrentVisibleHint();

    void removeVisibleHintObserver(VisibleHintObserver visibleHintObserver);
}

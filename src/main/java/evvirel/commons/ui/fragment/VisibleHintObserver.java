/*
 * Callback that receives a boolean telling whether content is visible to the user.
 */
package evvirel.commons.ui.fragment;

public interface VisibleHintObserver {
    void setUserVisibleHint(boolean isVisibleToUser);
}

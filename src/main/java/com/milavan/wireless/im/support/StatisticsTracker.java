package com.milavan.wireless.im.support;

/**
 * The engine's side of the host's tracking: control clicks become custom hits; without a module
 * nothing is tracked.
 */
public class StatisticsTracker {

    private final IStatisticsModule module;

    public StatisticsTracker(IStatisticsModule module) {
        this.module = module;
    }

    public void ctrlClick(String page, String control) {
        if (module != null) {
            module.customHit(page, control);
        }
    }
}

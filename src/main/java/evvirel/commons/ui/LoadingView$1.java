/*
 * Builds a lookup table that turns each LoadingView.ViewType constant into a fixed case number
 * from 1 to 4, so a switch over ViewType can branch on these numbers.
 */
package evvirel.commons.ui;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F39d00737;

class LoadingView$1 {
    // Maps each LoadingView.ViewType to its switch case index
    static final int[] $SwitchMap$evvirel$commons$ui$LoadingView$ViewType;

    static {
        if (0 != 0) F39d00737.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The array is sized to values().length so every ordinal indexes in range. Any slot left
        // unset stays 0, which matches no case.
        $SwitchMap$evvirel$commons$ui$LoadingView$ViewType = new int[LoadingView.ViewType.values().length];
        // Each assignment catches NoSuchFieldError on its own. If one constant is absent at run
        // time, only its slot stays 0 and the other slots are still filled.
        try {
            $SwitchMap$evvirel$commons$ui$LoadingView$ViewType[LoadingView.ViewType.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$evvirel$commons$ui$LoadingView$ViewType[LoadingView.ViewType.CONTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$evvirel$commons$ui$LoadingView$ViewType[LoadingView.ViewType.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$evvirel$commons$ui$LoadingView$ViewType[LoadingView.ViewType.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}

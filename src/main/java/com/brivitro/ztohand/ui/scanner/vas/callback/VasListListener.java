/*
 * Callback that hands over a list of Vas items once they are ready.
 */
package com.brivitro.ztohand.ui.scanner.vas.callback;

import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

import java.util.List;

public interface VasListListener {

    void onVasList(List<Vas> vasList);
}

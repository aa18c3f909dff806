/*
 * Extends IBaseView and adds nothing, so it carries IBaseView's contract only.
 */
package com.brivitro.ztohand.pickup.collection.record.b;

import com.brivitro.base.ui.IBaseView;

public interface SharedView extends IBaseView {
    
}

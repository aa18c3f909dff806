/*
 * Extends IBaseView and adds nothing, so it carries IBaseView's contract only.
 */
package com.brivitro.ztohand.pickup.collection.record.a;

import com.brivitro.base.ui.IBaseView;

public interface RecordView extends IBaseView {

}

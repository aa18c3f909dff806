/*
 * View contract for the write-and-send tab, showing a collection of strings.
 */
package com.brivitro.ztohand.smssend.tabpager.writesend;

import com.brivitro.ztohand.ui.CollectionView;

public interface WriteAndSendView extends CollectionView<String> {
}

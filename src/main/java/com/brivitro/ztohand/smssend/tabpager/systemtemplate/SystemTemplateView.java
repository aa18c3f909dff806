/*
 * View contract for the system-template tab, showing a collection of SpeechTemplateResponse.
 */
package com.brivitro.ztohand.smssend.tabpager.systemtemplate;

import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;
import com.brivitro.ztohand.ui.CollectionView;

public interface SystemTemplateView extends CollectionView<SpeechTemplateResponse> {
}

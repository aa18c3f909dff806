/*
 * View contract for the drafts tab, showing a collection of NewDraftsEntity.
 */
package com.brivitro.ztohand.smssend.tabpager.drafts;

import com.brivitro.ztohand.smssend.api.entity.request.NewDraftsEntity;
import com.brivitro.ztohand.ui.CollectionView;

public interface DraftsView extends CollectionView<NewDraftsEntity> {
}

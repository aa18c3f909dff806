/*
 * Rx source that makes sure the app's picture folders exist under FileUtil.getAppFolder(). It
 * emits true and completes once every folder exists or was created. It emits false and completes
 * at the first folder that cannot be created, leaving later folders unchecked.
 */
package com.brivitro.ztohand.utils;


import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.brivitro.base.utils.FileUtil;
import java.io.File;

final class InitTaskSubscriber implements ObservableOnSubscribe<Boolean> {

    private static final String STRING_POOL = "L1pUT1BpYy8=~L2lkY2FyZHNjYW4v~L3Bob3RvUGljLw==~L3Byb2JsZW1QaG90b1BpYy8=~L3NpZ25hdHVyZVBpYy8=~L+aOjOS4remAmi9waWM=~";

    @Override
    public void subscribe(ObservableEmitter<Boolean> e) {
        String root = FileUtil.getAppFolder();
        // Each name begins with a slash because it is appended directly to the root path string.
        for (String dir : new String[]{"/ZTOPic/", "/idcardscan/", "/photoPic/", "/problemPhotoPic/", "/signaturePic/", "/掌中通/pic"}) {
            File folder = new File(root + dir);
            if (!folder.exists() && !folder.mkdirs()) {
                e.onNext(false);
                e.onComplete();
                return;
            }
        }
        e.onNext(true);
        e.onComplete();
    }
}

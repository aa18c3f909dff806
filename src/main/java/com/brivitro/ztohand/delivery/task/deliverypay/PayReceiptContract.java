/*
 * Declares the presenter operations for reading a screen's arguments and saving a bitmap.
 */
package com.brivitro.ztohand.delivery.task.deliverypay;

import android.graphics.Bitmap;
import android.os.Bundle;

public interface PayReceiptContract {
    void loadArguments(Bundle bundle);
    void saveImage(Bitmap bitmap);
}

package com.brivitro.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ui.gallery.setting.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PhotosActivityTest {

    @Test
    public void theChosenPhotosComeBackToTheCaller() {
        Setting.count = 3;
        Setting.selectedPhotos.clear();
        PhotosActivity album = Robolectric.buildActivity(PhotosActivity.class).setup().get();
        TextView done = album.findViewById(com.brivitro.ui.R.id.tvDone);
        assertFalse("nothing chosen yet", done.isEnabled());
        assertEquals("完成(0/3)", done.getText().toString());

        Setting.selectedPhotos.add(new Photo("a.jpg", null, "/sdcard/a.jpg", 0L, 10, 10, 100L, 0L, "image/jpeg"));
        done.setEnabled(true);
        done.performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(album).getResultCode());
        Intent result = Shadows.shadowOf(album).getResultIntent();
        ArrayList<Photo> photos = result.getParcelableArrayListExtra(PhotosActivity.EXTRA_PHOTOS);
        assertEquals("/sdcard/a.jpg", photos.get(0).path);
    }
}

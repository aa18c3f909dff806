package com.brivitro.ztohand.ui.photolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.brivitro.ui.gallery.models.entity.Photo;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The photo editor as the photo sheet opens it (PhotoListActivity.start with "Photos",
 * "maxPicCount" and "reminder"): the grid ends with the add tile, a photo deleted after the
 * confirmation leaves the result, and OK hands back the real photos only.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest {

    private static Photo photo(String name) {
        return new Photo(name, null, "/sdcard/photo_pic/" + name, 0L, 100, 100, 10L, 0L, "image/jpeg");
    }

    @Test
    public void aDeletedPhotoLeavesTheResult() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo("IMG_1.jpg"));
        photos.add(photo("IMG_2.jpg"));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Photos", photos);
        bundle.putInt("maxPicCount", 9);
        bundle.putBoolean("reminder", true);
        PhotoListActivity.start(caller, bundle, PhotoListActivity.REQUEST_CODE);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        PhotoListActivity page = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();

        assertEquals(3, page.photos.size());
        assertTrue(page.photos.get(2).path == null);

        page.findViewById(R.id.tvDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.selectedPhotos.size());
        assertEquals("IMG_2.jpg", page.selectedPhotos.get(0).name);
        assertEquals(2, page.photos.size());

        page.findViewById(R.id.tvOk).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        ArrayList<Photo> result = shadowOf(page).getResultIntent().getParcelableArrayListExtra("Photos");
        assertEquals(1, result.size());
        assertEquals("IMG_2.jpg", result.get(0).name);
    }
}

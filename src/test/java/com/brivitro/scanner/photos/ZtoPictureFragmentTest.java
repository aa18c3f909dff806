package com.brivitro.scanner.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivitro.base.utils.FileUtil;
import com.evrovel.zto.sys.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shutter button takes a picture with the camera the page opened and saves it under photoPic/. */
@RunWith(RobolectricTestRunner.class)
public class ZtoPictureFragmentTest {

    @Test
    public void aShotIsSavedAsANewJpegInThePhotoFolder() {
        File folder = new File(FileUtil.getAppFolder() + "/photoPic/");
        ZtoPictureFragment fragment = new ZtoPictureFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View shutter = fragment.getView().findViewById(R.id.takePic);
        assertTrue(shutter.getWidth() > 0 && shutter.getHeight() > 0);
        shutter.performClick();

        File[] shots = folder.listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().matches("\\d+\\.jpg"));
    }
}

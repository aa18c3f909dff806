package com.brivitro.framework.imageeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The image editor page: the edited picture is saved to the output path and the caller told.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    @Test
    public void saveAfterARotationOfTheDeviceReachesTheCaller() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File input = new File(dir, "edit_in.png");
        File output = new File(dir, "edit_out.jpg");
        try (FileOutputStream out = new FileOutputStream(input)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> results = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageEditor.edit(host, input.getPath(), output.getPath(), new ImageEditCallback() {
            @Override
            public void onEditFinished() {
                results.add("finished");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                results.add("error " + errorCode);
            }
        });
        ActivityController<ImageEditActivity> editor =
                Robolectric.buildActivity(ImageEditActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        editor.recreate();
        editor.get().save();

        assertEquals("[finished]", results.toString());
        assertTrue(output.isFile());
    }
}

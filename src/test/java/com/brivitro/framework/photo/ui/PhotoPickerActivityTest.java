package com.brivitro.framework.photo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brivitro.framework.photo.PhotoManager;
import com.brivitro.framework.photo.PhotoType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker page: the file chosen in the system picker is copied into the cache and its path
 * handed to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    @Test
    public void pickedVideoIsCopiedOffTheMainThread() throws Exception {
        Uri video = Uri.parse("content://media/external/video/media/1");
        Thread[] reader = new Thread[1];
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(video,
                new ByteArrayInputStream(new byte[]{1, 2, 3}) {
                    @Override
                    public synchronized int read(byte[] b, int off, int len) {
                        reader[0] = Thread.currentThread();
                        return super.read(b, off, len);
                    }
                });
        List<String> paths = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoManager.getInstance().open(host, new PhotoManager.Config().setType(PhotoType.VIDEO)
                .setResultCallback((list, fromChoicePhoto) -> paths.addAll(list)));
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(video));
        for (long until = System.currentTimeMillis() + 30000; paths.isEmpty() && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, paths.size());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(paths.get(0)).toPath()));
        assertNotNull(reader[0]);
        assertNotSame(Looper.getMainLooper().getThread(), reader[0]);
    }
}

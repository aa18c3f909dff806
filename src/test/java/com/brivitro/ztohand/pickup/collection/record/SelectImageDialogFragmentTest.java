package com.brivitro.ztohand.pickup.collection.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ztohand.ui.photolist.PhotoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The camera / album sheet of the record screen: an image chosen in the album goes on to the
 * photo list.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectImageDialogFragmentTest {

    /** The system gallery's images: one picture. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT});
            images.addRow(new Object[]{"/sdcard/DCIM/parcel.jpg", "parcel.jpg", 1700000000L, "image/jpeg", 2048L, 640, 480});
            return images;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void anImagePickedInTheSystemGalleryGoesToThePhotoList() {
        Robolectric.buildContentProvider(Gallery.class).create("test.gallery");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectImageDialogFragment sheet = SelectImageDialogFragment.newInstance(false, 9);
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();

        sheet.onActivityResult(SelectImageDialogFragment.REQUEST_ALBUM, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.gallery/images/7")));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), list.getComponent().getClassName());
        ArrayList<Photo> photos = list.getParcelableArrayListExtra("Photos");
        assertEquals(1, photos.size());
        assertEquals("/sdcard/DCIM/parcel.jpg", photos.get(0).path);
    }
}

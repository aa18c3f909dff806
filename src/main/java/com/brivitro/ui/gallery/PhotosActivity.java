package com.brivitro.ui.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.ui.R;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ui.gallery.setting.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出设备上的图片（新的在前），最多选 Setting.count 张，
 * 完成后以 "Photos"（ArrayList&lt;Photo&gt;）返回 RESULT_OK
 */
public class PhotosActivity extends AppCompatActivity {
    public static final String EXTRA_PHOTOS = "Photos";
    private static final int REQUEST_READ = 11;

    private final List<Photo> photos = new ArrayList<>();
    private PhotoGridAdapter adapter;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_photos);
        RecyclerView grid = findViewById(R.id.rvPhotos);
        doneView = findViewById(R.id.tvDone);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoGridAdapter();
        grid.setAdapter(adapter);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        doneView.setOnClickListener(v -> done());
        updateDone();
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        }
    }

    private void loadPhotos() {
        photos.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                photos.add(new Photo(cursor.getString(1), uri, cursor.getString(2), cursor.getLong(3),
                        cursor.getInt(4), cursor.getInt(5), cursor.getLong(6), 0L, cursor.getString(7)));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(Photo photo) {
        if (Setting.selectedPhotos.contains(photo)) {
            Setting.selectedPhotos.remove(photo);
        } else if (Setting.selectedPhotos.size() < Setting.count) {
            Setting.selectedPhotos.add(photo);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneView.setText(getString(R.string.ui_photos_done, Setting.selectedPhotos.size(), Setting.count));
        doneView.setEnabled(!Setting.selectedPhotos.isEmpty());
    }

    private void done() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_PHOTOS, new ArrayList<>(Setting.selectedPhotos));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2, 2, 2, 2);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Photo photo = photos.get(position);
            ImageView image = (ImageView) holder.itemView;
            image.setImageURI(photo.uri);
            image.setBackgroundColor(Setting.selectedPhotos.contains(photo) ? Color.parseColor("#FF2F6BFF") : Color.TRANSPARENT);
            image.setOnClickListener((View v) -> toggle(photo));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}

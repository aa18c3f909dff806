/*
 * Lets the user review, add and delete up to a maximum number of photos, then hands the chosen
 * list back to the activity that started it. Two lists move together: `photos` feeds the
 * three-column grid and ends with a shared empty "add" entry while there is room, and
 * `selectedPhotos` holds only the real photos and feeds the full-screen pager. Photos arrive from
 * the launching intent, from the camera via the picker or `onActivityResult`, and from the gallery
 * result. Each change goes through `refreshPhotoList`, which re-syncs the pager and keeps the add
 * entry correct. A gesture controller animates between a grid cell and the matching pager page, so
 * grid index and pager index must stay equal.
 */
package com.brivitro.ztohand.ui.photolist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.GridRvSpaceItemDecoration;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.DurationUtils;
import com.brivitro.base.utils.MediaScannerConnectionUtils;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.toolbox.utils.CollectionUtil;
import com.brivitro.toolbox.utils.DensityUtils;
import com.brivitro.ui.gallery.adapter.PhotoPagerAdapter;
import com.brivitro.ui.gallery.gestures.controller.GestureControllerFactory;
import com.brivitro.ui.gallery.gestures.controller.PhotoGestureController;
import com.brivitro.ui.gallery.gestures.tracker.SimpleTracker;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ui.gallery.setting.PhotoState;
import com.brivitro.ui.gallery.setting.PhotoStateStore;
import com.brivitro.ui.gallery.utils.ScreenUtils;
import com.brivitro.ztohand.utils.FileProviderUtils;
import com.brivitro.ztohand.utils.PhotoPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PhotoListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @Override
    public int getContentViewId() {
        return R.layout.activity_photo_list;
    }

    /**
     * Some views are bound from other modules' resource classes, so these IDs must exist in the
     * inflated layout.
     */
    @BindView(com.brivitro.voip.R.id.tvTitle) TextView tvTitle;
    @BindView(com.brivitro.config.R.id.tvCancel) TextView tvCancel;
    @BindView(R.id.rvPhoto) RecyclerView rvPhoto;
    @BindView(R.id.photoViewPager) ViewPager photoViewPager;
    @BindView(R.id.rlDeleteTopView) RelativeLayout rlDeleteTopView;
    @BindView(R.id.tvDelete) ImageView tvDelete;
    @BindView(R.id.rlTopView) RelativeLayout rlTopView;
    @BindView(R.id.full_bg) View fullBg;

    public static final int REQUEST_CODE = 112;
    /**
     * Default cap, replaced in `initPhotoPicker` by the "maxPicCount" extra before any photo is
     * loaded.
     */
    private int maxPicCount = 9;

    List<Photo> photos = new ArrayList<Photo>();
    ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();

    /**
     * One shared instance with null name and path marks the grid's add cell; `onItemClick` and
     * `refreshPhotoList` tell it apart from a real photo by those empty fields.
     */
    private Photo addPlaceholder = new Photo(null, null, null, 0L, 0, 0, 0L, 0L, null);

    PhotoPagerAdapter pagerAdapter;
    private PhotoAdapter adapter;

    /**
     * Holds the pager's view state across recreation; it is handed to `PhotoPagerAdapter` in
     * `initPagerAdapter`.
     */
    private final PhotoState stateStore = new PhotoState();

    /**
     * Set by any add or delete, so leaving with the back button can ask for confirmation.
     */
    boolean photosChanged;
    private boolean showReminder;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateStore.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // State is restored before calling `super.onCreate`, so it is already loaded when the base
        // class's creation runs.
        stateStore.restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private PhotoStateStore getStateStore() {
        return stateStore;
    }

    private PhotoPicker photoPicker;
    private File photoFile;

    /**
     * The bundle must carry the extras this screen reads: "maxPicCount", "reminder" and "Photos".
     * The chosen photos come back to the caller's `onActivityResult` with the given request code.
     */
    public static void start(Activity activity, Bundle mData, int reqCode) {
        Intent intent = new Intent(activity, PhotoListActivity.class);
        intent.putExtras(mData);
        activity.startActivityForResult(intent, reqCode);
    }

    public static void start(Fragment fragment, Bundle mData, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PhotoListActivity.class);
        intent.putExtras(mData);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setLightTintBar();

        // Three columns with 6dp gaps; the grid adapter wraps the same `photos` list that the rest
        // of the class edits.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhoto.addItemDecoration(new GridRvSpaceItemDecoration(3, DensityUtils.dp2px(obtainActivity(), 6.0F)));
        adapter = new PhotoAdapter(photos);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rvPhoto.setAdapter(adapter);

        // Order matters: the gesture setup reads `pagerAdapter`, and loading photos needs both
        // `maxPicCount` from the picker setup and the pager.
        initPagerAdapter();
        initGesture();
        initPhotoPicker();

        loadPhotosFromIntent(getIntent());
    }

    private void initPhotoPicker() {
        // This reads `getExtras()` without a null check, so the activity depends on being launched
        // through `start`, which always attaches a bundle.
        maxPicCount = getIntent().getExtras().getInt("maxPicCount", 9);
        photoPicker = new PhotoPicker(this, true, maxPicCount);
        photoPicker.setSaveDir(getExternalCacheDir() + File.separator  + "photo_pic");
        photoPicker.setOnResultListener(new PhotoPicker.OnResultListener<File>() {
            @Override
            public void onResult(File file) {
                // A null file means no photo was taken, so nothing is marked as changed.
                if (file == null) {
                    return;
                }
                photoFile = file;
                photosChanged = true;
                // `handleCameraResult` reads the file from the picker again rather than using the
                // file passed here.
                handleCameraResult();
            }
        });
    }

    private void initPagerAdapter() {
        pagerAdapter = new PhotoPagerAdapter(photoViewPager, getStateStore());
        photoViewPager.setAdapter(pagerAdapter);
        // Tapping a page in the preview closes it and returns to the grid.
        pagerAdapter.setOnPhotoClickListener(new PhotoPagerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(Photo photo, int index) {
                cancelPhotoSelection();
            }
        });
        pagerAdapter.setPhotos(selectedPhotos);
        photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based counter; for example, the second of five photos reads "2/5".
                tvTitle.setText(String.format("%d/%d", position + 1, selectedPhotos.size()));
            }
        });
    }

    private void initGesture() {
        // Maps a grid position to its on-screen cell for the open and close animation. It returns
        // null when that cell is scrolled out and has no view holder.
        SimpleTracker listTracker = new SimpleTracker() {
            @Override
            public View getViewAt(int position) {
                RecyclerView.ViewHolder holder = rvPhoto.findViewHolderForLayoutPosition(position);
                return holder == null ? null : holder.itemView;
            }
        };

        SimpleTracker pagerTracker = new SimpleTracker() {
            @Override
            public View getViewAt(int position) {
                return pagerAdapter.getImageView(position);
            }
        };

        // Links the grid and the pager so that position N in one animates to page N in the other.
        // This only works because real photos sit at the same index in `photos` and
        // `selectedPhotos`.
        gestureController = GestureControllerFactory.from(rvPhoto, listTracker).into(photoViewPager, pagerTracker);
        // Fade the background and swap the top bars while the preview opens or closes
        gestureController.addPositionUpdateListener(new PhotoGestureController.PositionUpdateListener() {
            @Override
            public void onPositionUpdate(float position, boolean isLeaving) {
                updateTopBars(position, isLeaving);
            }
        });
    }

    PhotoGestureController<Integer> gestureController;

    /**
     * The first value is the animation position, where 0 means the preview is fully closed. The
     * second value is the controller's leaving flag.
     */
    final void updateTopBars(float alpha, boolean isLandSpace) {

        // The backdrop is hidden outright at 0, so the fully transparent view is not left visible
        // over the grid.
        fullBg.setVisibility(alpha == 0.0F ? View.INVISIBLE : View.VISIBLE);
        fullBg.setAlpha(alpha);

        // Only when a closing animation reaches 0 does the pager stop being active and the grid's
        // top bar come back. Any other state shows the preview bar with its delete button.
        if (isLandSpace && alpha == 0.0F) {
            pagerAdapter.setActivated(false);
            setFullScreen(true);
            rlTopView.setVisibility(View.VISIBLE);
            rlDeleteTopView.setVisibility(View.INVISIBLE);
        } else {
            setFullScreen(false);
            rlTopView.setVisibility(View.INVISIBLE);
            rlDeleteTopView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isNotFullScreen() {
        return (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
    }

    private void setFullScreen(boolean fullScreen) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }

        if(fullScreen) {
            ScreenUtils.enterFullScreen(this);
        } else {
            ScreenUtils.exitFullScreen(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Photo photo = this.adapter.getItem(position);
        // The add cell has no path, so tapping it does nothing here; its add icon is handled by
        // `onItemChildClick`.
        if (!TextUtils.isEmpty(photo.path)) {
            pagerAdapter.setActivated(true);
            // The grid position is passed directly as the pager index, which holds because the add
            // cell is always last.
            gestureController.enter(position, true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivDelete) {
            confirmDeletePhoto(position);
        } else if (view.getId() == R.id.ivAdd) {
            UMLogEvent.onEvent("problem_photo_edit_add");
            photoPicker.showPicker();
        }
    }

    /**
     * `position` is an index into the grid data. The pager's delete button passes its current
     * page, which points to the same photo.
     */
    private void confirmDeletePhoto(final int position) {
        showAlertDialog(false, null, getString(R.string.comfirm_delete_photo),
                getString(com.brivitro.config.R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                },
                getString(com.brivitro.config.R.string.makeSure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Photo photo = adapter.getData().get(position);
                        photosChanged = true;
                        // When the list is at the cap the grid has no add cell. After removing the
                        // photo, an add cell is appended so the user can fill the slot again. For
                        // example, with a cap of 9 and 9 photos, the grid becomes 8 photos plus
                        // the add cell.
                        if (selectedPhotos.size() == maxPicCount) {
                            List<Photo> photos = adapter.getData();
                            photos.remove(position);
                            PhotoListActivity.this.photos.add(addPlaceholder);
                            adapter.replaceData(photos);
                        } else {
                            adapter.remove(position);
                        }
                        // Removal is by object, so the pager list loses the same instance that was
                        // taken from the grid.
                        selectedPhotos.remove(photo);

                        refreshPhotoList();
                    }
                });

    }


    /**
     * A missing or empty "Photos" extra leaves the grid empty; `refreshPhotoList` then adds just
     * the add cell.
     */
    private void loadPhotosFromIntent(Intent data) {
        showReminder = data.getExtras().getBoolean("reminder", false);
        ArrayList<Photo> tempPhoto = data.getExtras().getParcelableArrayList("Photos");
        if (!CollectionUtil.isEmpty(tempPhoto)) {
            photos.clear();
            photos.addAll(0, tempPhoto);
            selectedPhotos.addAll(tempPhoto);
        }
        refreshPhotoList();
    }


    /**
     * Called after every change. It hands `selectedPhotos` to the pager and keeps at most one add
     * cell at the end of the grid.
     */
    final void refreshPhotoList() {
        pagerAdapter.setPhotos(selectedPhotos);

        int size = photos.size();
        // An empty grid gets only the add cell.
        if (size == 0) {
            photos.add(addPlaceholder);
        } else if (size > maxPicCount) {
            photos.remove(maxPicCount);
        } else if (size < maxPicCount) {
            // Below the cap, an add cell is appended only if the last item is a real photo.
            // Because the add cell has no name, it is never duplicated.
            Photo photo = photos.get(size - 1);
            if (!TextUtils.isEmpty(photo.name)) {
                photos.add(addPlaceholder);
            }
        }
        adapter.setNewData(photos);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the camera result. Android 10 and later return a content URI to query,
        // while older versions write to a file path that must exist.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            photosChanged = true;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                handleCameraResultQ();
            } else {
                if (photoPicker.getPhotoFile() != null && photoPicker.getPhotoFile().exists()) {
                    handleCameraResult();
                } else {
                    OpRecordUntil.eventRecord("LOG_TYPE_INFO", "PhotoListActivity", "---" + "拍照失败---" + "Photos拍照保存的图片不存在" + "--");
                }
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            photosChanged = true;
            ArrayList<Photo> photosTemp = data.getParcelableArrayListExtra("Photos");
            photos.clear();
            selectedPhotos.clear();
            if (!CollectionUtil.isEmpty(photosTemp)) {
                photos.addAll(photosTemp);
                selectedPhotos.addAll(photosTemp);
            }
            refreshPhotoList();
        }
    }

    /**
     * android 10 相机拿到的返回值，uri
     */
    private void handleCameraResultQ() {
        Uri photoUri = photoPicker.getPhotoUri();
        // If the URI has no matching row, no photo is added.
        Photo photo = queryPhotoFromUri(photoUri);
        if (photo == null) {
            Log.e("Photos", "onCameraResultForQ() -》photo = null");
            return;
        }
        MediaScannerConnectionUtils.refresh(this, new File(photo.path));
        addPhoto(photo);
    }

    /**
     * 相机结果, 这里返回的是完整的文件路径
     */
    private void handleCameraResult() {
        // Renames the capture to IMG_<yyyyMMdd_HH_mm_ss>.jpg in the same folder. If that name is
        // already taken or the rename fails, the original file is kept.
        photoFile = photoPicker.getPhotoFile();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault());
        String photoName = String.format("IMG_%s.jpg", sdf.format(new Date()));
        File desFile = new File(photoFile.getParentFile(), photoName);
        if (!desFile.exists() && photoFile.renameTo(desFile)) {
            photoFile = desFile;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decoding only the bounds fills width, height and MIME type without loading the pixels
        // into memory.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), opts);

        MediaScannerConnectionUtils.refresh(this, photoFile);
        Uri uri = FileProviderUtils.getUriForFile(this, photoFile);

        // The modified time is divided by 1000 to turn milliseconds into seconds, matching the
        // seconds value read from MediaStore's `DATE_MODIFIED` in `queryPhotoFromUri`.
        addPhoto(new Photo(photoFile.getName(), uri,
                photoFile.getAbsolutePath(), photoFile.lastModified() / 1000, opts.outWidth, opts.outHeight,
                photoFile.length(), DurationUtils.getDuration(photoFile.getAbsolutePath()), opts.outMimeType));
    }

    private void addPhoto(Photo photo) {
        MediaScannerConnectionUtils.refresh(this, photo.path);
        // Inserts before the last grid item, which must be the add cell; this holds whenever there
        // is still room to add. The pager list just appends, so both indexes stay equal.
        photos.add(photos.size() - 1, photo);
        selectedPhotos.add(selectedPhotos.size(), photo);

        refreshPhotoList();
    }

    /**
     * Reads one row of MediaStore columns for the URI. It returns null when the cursor is null or
     * empty, and closes the cursor in either case. Duration is set to 0.
     */
    private Photo queryPhotoFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri,
                null,
                null,
                null,
                null);
        Photo photo = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                photo = new Photo(name, uri, data, date, width, height, size, 0, mimeType);
            }
            cursor.close();
        }
        return photo;
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Only real photos are returned; the add cell exists only in the grid list.
        intent.putParcelableArrayListExtra("Photos", selectedPhotos);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.tvBack, R.id.tvOk, com.brivitro.config.R.id.tvCancel, R.id.tvDelete})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                // The screen closes right away only when no confirmation dialog was shown.
                // Otherwise the dialog's confirm button closes it.
                if (!hasUnsavedChanges()) {
                    finish();
                }
                break;
            case R.id.tvOk:
                finishWithResult();
                break;
            case R.id.tvDelete:
                confirmDeletePhoto(photoViewPager.getCurrentItem());
                break;
            case com.brivitro.config.R.id.tvCancel:
                cancelPhotoSelection();
                break;
        }
    }

    final void cancelPhotoSelection() {
        // Skips the call while a close animation is already running, so a second tap does not
        // restart it.
        if (gestureController != null && !gestureController.isLeaving()) {
            gestureController.exit(true);
        }
    }

    /**
     * Always logs the cancel event. Returns true only when reminders are on and something changed;
     * in that case it shows a confirm dialog that finishes the screen, and the caller must not
     * finish.
     */
    private boolean hasUnsavedChanges() {
        UMLogEvent.onEvent("problem_photo_edit_cancel");
        if (showReminder && photosChanged) {
            showAlertDialog(false, null, getString(R.string.cancel_photo_operate),
                    getString(com.brivitro.config.R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    },
                    getString(com.brivitro.config.R.string.makeSure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            return true;
        }
        return false;
    }

    /** The base two-button dialog, with plain view click listeners. */
    private void showAlertDialog(boolean cancelable, String title, String message, String cancelText,
                                 final View.OnClickListener cancelListener, String okText, final View.OnClickListener okListener) {
        // Adapts the plain click listeners to dialog listeners and passes a null view. The
        // listeners here ignore their view argument.
        showAlertDialog(cancelable, title, message, cancelText, (dialog, which) -> cancelListener.onClick(null),
                okText, (dialog, which) -> okListener.onClick(null));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the discard confirmation is showing. Otherwise it falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && hasUnsavedChanges()) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}

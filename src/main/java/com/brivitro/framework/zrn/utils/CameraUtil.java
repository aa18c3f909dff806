/*
 * Prepares camera capture: it builds timestamped output paths under the public DCIM/Camera folder
 * or the app cache, launches the system photo or video capture intent that writes to that path,
 * and returns the path so the caller can read the file when the request code comes back. Output
 * Uris come from a FileProvider whose authority is derived from the package name from Android N
 * on, and are plain file Uris before that. After capture, amendRotatePhoto reads the EXIF
 * orientation, rotates the decoded bitmap and rewrites the same file as JPEG. createVideoThumbnail
 * saves a frame into the cache, and isVideo classifies a path by its extension's MIME type.
 */
package com.brivitro.framework.zrn.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.zrn.LRNLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@NBSInstrumented
public class CameraUtil {

	/**
	 * The camera app writes the image to outputPath and the result reaches the activity's
	 * onActivityResult with requestCode; an empty path only logs, and if no app resolves the
	 * intent nothing is started, so no result arrives.
	 */
	public static void takePhoto(@NonNull Activity activity, String outputPath, int requestCode){
		if(TextUtils.isEmpty(outputPath)){
			LRNLog.e("CameraUtils, takePhoto outputPath param is empty");
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		File photoFile = new File(outputPath);
		// The output Uri is attached, and the camera started, only when some app resolves the capture
		// intent (the manifest queries the capture actions, so camera apps are visible from Android 11).
		if (null != intent.resolveActivity(activity.getPackageManager())) {
			Uri imageUri;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				imageUri = ZRNFileProvider.getUriForFile(activity, getAuthority(activity), photoFile);
			} else {
				imageUri = Uri.fromFile(photoFile);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Same flow as takePhoto, with the video capture action.
	 */
	public static void takeVideo(@NonNull Activity activity, String outputPath, int requestCode){
		if(TextUtils.isEmpty(outputPath)){
			LRNLog.e("CameraUtils, takeVideo outputPath param is empty");
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		File videoFile = new File(outputPath);
		if (null != intent.resolveActivity(activity.getPackageManager())) {
			Uri videoUri;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				videoUri = ZRNFileProvider.getUriForFile(activity, getAuthority(activity), videoFile);
			} else {
				videoUri = Uri.fromFile(videoFile);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
			activity.startActivityForResult(intent, requestCode);
		}
	}


	@NonNull
	public static String getAuthority(@NonNull Context context) {
		// getUriForFile needs a provider registered under this exact authority; for package
		// com.example it yields com.example.fileprovider.
		return context.getPackageName() + ".fileprovider";
	}

	@NonNull
	public static String createTakePhotoOutputPath() {
		File dir;
		if (existSDCard()) {
			// File joins the child to the parent, so the leading slash still gives a folder inside
			// external storage.
			dir = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera/");
		} else {
			// /data is neither writable nor under a FileProvider root; the cache dir is both.
			dir = new File(getCacheDirPath(ResourceHelper.getContext()));
		}
		// Only the name is chosen here; the camera app creates the file itself.
		File file = createFile(dir, "IMG_", ".jpg");
		return file.getAbsolutePath();
	}

	@NonNull
	public static String createTakeVideoOutputPath() {
		File dir;
		if (existSDCard()) {
			dir = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera/");
		} else {
			// /data is neither writable nor under a FileProvider root; the cache dir is both.
			dir = new File(getCacheDirPath(ResourceHelper.getContext()));
		}
		File file = createFile(dir, "VID_", ".mp4");
		return file.getAbsolutePath();
	}

	@NonNull
	public static String createEditImageOutputPath(@NonNull Context context) {
		String cacheDir = getCacheDirPath(context);
		// Edit, thumbnail and snapshot files each get their own cache subfolder, so their names
		// only collide within one kind.
		File file = createFile(new File(cacheDir + File.separator + "edit_image"), "IMG_", ".jpg");
		return file.getAbsolutePath();
	}
	
	@NonNull
	public static String createVideoThumbOutputPath(@NonNull Context context) {
		String cacheDir = getCacheDirPath(context);
		File file = createFile(new File(cacheDir + File.separator + "video_thumb"), "IMG_", ".jpg");
		return file.getAbsolutePath();
	}

	@NonNull
	public static String createSnapshotOutputPath(@NonNull Context context) {
		String cacheDir = getCacheDirPath(context);
		File file = createFile(new File(cacheDir + File.separator + "snapshot_image"), "IMG_", ".jpg");
		return file.getAbsolutePath();
	}
	
	/**
	 * 创建文件,需要创建文件夹时,使用此方法
	 *
	 * @param dirPath  文件夹地址
	 * @param filePre  文件前缀
	 * @param fileType 文件类型
	 * @return 需要创建的文件
	 */
	public static File createFile(File dirPath, String filePre, String fileType) {
		// The folder is created here so that the camera app or saveImage can write straight into
		// the returned path.
		if (!dirPath.exists() || !dirPath.isDirectory()) {
			dirPath.mkdirs();
		}

		@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
		// Names have second resolution, e.g. IMG_yyyyMMdd_HHmmss.jpg, so two calls within one
		// second with the same prefix and folder return the same file.
		String filename = filePre + sdf.format(new Date(System.currentTimeMillis())) + fileType;
		return new File(dirPath, filename);
	}

	/**
	 * 判断是否存在sd卡
	 */
	public static boolean existSDCard() {
		// Only MEDIA_MOUNTED counts, so a read-only mount is treated like no card.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	@NonNull
	public static String getCacheDirPath(@NonNull Context context) {
		String cacheDir;
		// The app-specific external cache is null while external storage is unavailable; the
		// internal cache is used then.
		if (context.getExternalCacheDir() != null) {
			cacheDir = context.getExternalCacheDir().getAbsolutePath();
		} else {
			cacheDir = context.getCacheDir().getAbsolutePath();
		}
		return cacheDir;
	}


	/**
	 * 修正旋转的照片
	 *
	 * @param path 照片路径
	 */
	public static String amendRotatePhoto(String path) {
		// An empty path, an undecodable file or a zero angle returns the path untouched; otherwise
		// the file is overwritten in place, and the new JPEG carries none of the old EXIF, so
		// viewers do not rotate it a second time.
		if (!TextUtils.isEmpty(path)) {
			Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
			if (bitmap != null) {
				// 获取图片 exif 中的角度
				int degree = readPictureDegree(path);
				if (degree != 0) {//如果角度不为零，则需要修正
					bitmap = rotateBitmap(degree, bitmap);
					path = saveImage(bitmap, path);
				}
			}
		}
		return path;
	}

	/**
	 * 读取照片里面的角度信息
	 */
	public static int readPictureDegree(@NonNull String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations map to an angle; mirrored orientations, NORMAL, a
			// missing tag or an unreadable file all give 0.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 角度旋转照片
	 */
	public static Bitmap rotateBitmap(int degree, @NonNull Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// A 90 or 270 degree turn swaps the dimensions, e.g. 4000x3000 becomes 3000x4000; the true
		// filter argument smooths the resampling.
		matrix.postRotate(degree);
		Bitmap bitmapAfterRotate = null;
		try {
			bitmapAfterRotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (Throwable error) {
			error.printStackTrace();
		}

		if (bitmapAfterRotate == null) {
			bitmapAfterRotate = bitmap;
		}

		// The source is recycled only when a separate copy was made, so a caller must not reuse
		// the bitmap it passed in.
		if (bitmap != bitmapAfterRotate) {
			bitmap.recycle();
		}
		return bitmapAfterRotate;
	}

	/**
	 * Writes a quality-100 JPEG and returns imageFile whether or not the write worked, since
	 * failures are only printed; an empty path writes nothing.
	 */
	public static String saveImage(@NonNull Bitmap bitmap, @NonNull String imageFile) {
		if (!TextUtils.isEmpty(imageFile)) {
			FileOutputStream fos = null;
			try {
				File file = new File(imageFile);
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return imageFile;
	}

	/**
	 * 打开拍照页面，返回照片的输出路径
	 */
	@NonNull
	public static String openCameraPhotoPage(@NonNull Activity activity, int requestCode) {
		// The path is returned even when no camera app started, so the file may not exist when the
		// result is handled.
		String outputPath = createTakePhotoOutputPath();
		takePhoto(activity, outputPath, requestCode);
		return outputPath;
	}

	/**
	 * 打开录像页面，返回视频的输出路径
	 */
	@NonNull
	public static String openCameraVideoPage(@NonNull Activity activity, int requestCode) {
		String outputPath = createTakeVideoOutputPath();
		takeVideo(activity, outputPath, requestCode);
		return outputPath;
	}

	/**
	 * 生成视频的缩略图文件，返回其路径；取不到画面时为 null
	 */
	public static String createVideoThumbnail(String videoPath) {
		Bitmap thumb = RNUtil.getVideoThumb(videoPath);
		if (thumb == null) {
			return null;
		}
		// The thumbnail bitmap is recycled only after compress has finished with it.
		String thumbPath = saveImage(thumb, createVideoThumbOutputPath(ResourceHelper.getContext()));
		thumb.recycle();
		return thumbPath;
	}

	/**
	 * 按文件类型判断是否视频
	 */
	public static boolean isVideo(String path) {
		// Uri.fromFile escapes the path into a form getFileExtensionFromUrl can parse; e.g.
		// /x/a.MP4 gives MP4, which is lowercased to mp4 and maps to video/mp4.
		String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase(Locale.ROOT));
		return mimeType != null && mimeType.startsWith("video/");
	}
}

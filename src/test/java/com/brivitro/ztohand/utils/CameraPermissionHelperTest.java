package com.brivitro.ztohand.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The camera permission request: granted goes to onGranted, refused to onDenied with the reason. */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionHelperTest {

    @Test
    public void grantedAndRefusedCamera() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        CameraPermissionHelper.PermissionCallback callback = new CameraPermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                events.add("granted");
            }

            @Override
            public void onDenied(String message) {
                events.add(message);
            }
        };
        shadowOf(activity).denyPermissions(Manifest.permission.CAMERA);
        new CameraPermissionHelper(activity).requestPermission(callback);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        new CameraPermissionHelper(activity).requestPermission(callback);
        assertEquals("[权限未开启，请检测权限, granted]", events.toString());
    }
}

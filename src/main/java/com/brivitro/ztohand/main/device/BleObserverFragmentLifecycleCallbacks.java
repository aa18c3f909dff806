package com.brivitro.ztohand.main.device;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivitro.framework.smartscanner.ScanGunManager;

import java.util.Observer;

/**
 * Lends the Bluetooth scan gun to the page's fragments: a fragment that observes scans
 * (java.util.Observer) gets the gun's bill codes while it is resumed.
 */
public class BleObserverFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof Observer) {
            ScanGunManager.getInstance().addScanObserver((Observer) f);
        }
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof Observer) {
            ScanGunManager.getInstance().removeScanObserver((Observer) f);
        }
    }
}

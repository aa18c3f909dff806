package com.facebook.react;

import java.util.ArrayList;

/**
 * Stand-in for the package list React Native's build generates from the app's JS dependencies
 * (autolinking). The app's JS dependencies are not here, so no package is linked.
 */
public class PackageList {

    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}

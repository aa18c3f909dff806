/*
 * Supplies the native modules and view managers that the React Native instance registers. Native
 * modules start from a fixed built-in list. Classes from LegoReactManager are merged in next, then
 * classes named in LegoReactProcessor.reactJavaModules, and each new module replaces any earlier
 * one reporting the same getName, so later sources win. View managers follow the same replace rule
 * for LegoReactManager's view manager classes. Any class that cannot be loaded or instantiated is
 * printed and skipped, and the others are still registered.
 */
package com.brivitro.framework.zrn;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.brivitro.framework.zrn.components.RNAvatarImage;
import com.brivitro.framework.zrn.components.RNImage;
import com.brivitro.framework.zrn.modules.RNActionSheet;
import com.brivitro.framework.zrn.modules.RNAlert;
import com.brivitro.framework.zrn.modules.RNCall;
import com.brivitro.framework.zrn.modules.RNCamera;
import com.brivitro.framework.zrn.modules.RNEnv;
import com.brivitro.framework.zrn.modules.RNFileManager;
import com.brivitro.framework.zrn.modules.RNFont;
import com.brivitro.framework.zrn.modules.RNLifeCycle;
import com.brivitro.framework.zrn.modules.RNLink;
import com.brivitro.framework.zrn.modules.RNLoading;
import com.brivitro.framework.zrn.modules.RNMemoryStore;
import com.brivitro.framework.zrn.modules.RNNavigator;
import com.brivitro.framework.zrn.modules.RNNetwork;
import com.brivitro.framework.zrn.modules.RNNotify;
import com.brivitro.framework.zrn.modules.RNPhotos;
import com.brivitro.framework.zrn.modules.RNScreenshot;
import com.brivitro.framework.zrn.modules.RNStatusBar;
import com.brivitro.framework.zrn.modules.RNStore;
import com.brivitro.framework.zrn.modules.RNToast;
import com.brivitro.framework.zrn.modules.RNTrackInfo;
import com.brivitro.framework.zrn.modules.RNUser;
import com.brivitro.framework.zrn.react.LegoReactProcessor;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class LegoReactPackage implements ReactPackage {

    public LegoReactPackage() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Built-in modules are created first, so any registered class reporting the same name
        // overrides them.
        List<NativeModule> modules = new ArrayList<>();

        modules.add(new RNEnv(reactContext));
        modules.add(new RNToast(reactContext));
        modules.add(new RNLink(reactContext));
        modules.add(new RNUser(reactContext));
        modules.add(new RNStore(reactContext));
        modules.add(new RNMemoryStore(reactContext));
        modules.add(new RNLoading(reactContext));
        modules.add(new RNNotify(reactContext));
        modules.add(new RNActionSheet(reactContext));
        modules.add(new RNLifeCycle(reactContext));
        modules.add(new RNNetwork(reactContext));
        modules.add(new RNNavigator(reactContext));
        modules.add(new RNPhotos(reactContext));
        modules.add(new RNCamera(reactContext));
        modules.add(new RNTrackInfo(reactContext));
        modules.add(new RNAlert(reactContext));
        modules.add(new RNFileManager(reactContext));
        modules.add(new RNScreenshot(reactContext));
        modules.add(new RNCall(reactContext));
        modules.add(new RNStatusBar(reactContext));
        modules.add(new RNFont(reactContext));

        // Classes registered with LegoReactManager replace built-ins with the same module name.
        List<Class> classes = LegoReactManager.getInstance().getNativeModules();
        addOrReplace(reactContext, classes, modules);

        classes = new ArrayList<>();
        // Names are resolved by reflection. A name that cannot be loaded is printed and skipped,
        // and since this set is merged last, it overrides both earlier sources.
        for (String nm : LegoReactProcessor.reactJavaModules) {
            try {
                Class<?> cls = Class.forName(nm);
                classes.add(cls);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        addOrReplace(reactContext, classes, modules);

        return modules;
    }
    
    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new RNAvatarImage());
        managers.add(new RNImage());
        List<Class> moduleClazz = LegoReactManager.getInstance().getViewManagers();
        // A null list leaves only the two built-in view managers.
        if (moduleClazz != null) {
            for (Class nm: moduleClazz) {
                try {
                    // Needs a public no-argument constructor and a ViewManager type. Otherwise the
                    // catch below skips this class.
                    ViewManager module = (ViewManager) nm.newInstance();
                    Iterator<ViewManager> iterator = managers.iterator();
                    // Every existing manager with the same name is removed before the new one is
                    // appended, so a replacement moves to the end of the list.
                    while (iterator.hasNext()) {
                        ViewManager mn = iterator.next();
                        if (TextUtils.equals(module.getName(), mn.getName())) {
                            iterator.remove();
                        }
                    }
                    managers.add(module);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return managers;
    }

    private void addOrReplace(@NonNull ReactApplicationContext reactContext,
                              @Nullable List<Class> nativeModules,
                              @NonNull List<NativeModule> modules) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (nativeModules != null) {
            for (Class nm: nativeModules) {
                try {
                    NativeModule module;
                    try {
                        // A constructor taking ReactApplicationContext is preferred. If it is
                        // missing or throws, the no-argument constructor is tried, and if that
                        // fails too, the outer catch logs the error and skips the class.
                        Constructor<?> constructor = nm.getConstructor(ReactApplicationContext.class);
                        module = (NativeModule) constructor.newInstance(reactContext);
                    } catch (Throwable e) {
                        module = (NativeModule) nm.newInstance();
                    }

                    Iterator<NativeModule> iterator = modules.iterator();
                    while (iterator.hasNext()) {
                        NativeModule mn = iterator.next();
                        // For example, a registered class reporting the same name as the built-in
                        // toast module removes that built-in, and the new module is appended at
                        // the end rather than put in its old place.
                        if (TextUtils.equals(module.getName(), mn.getName())) {
                            iterator.remove();
                        }
                    }
                    modules.add(module);
                } catch (Throwable e) {
                    // Also catches classes that are not NativeModule, which fail the cast above.
                    // Only that class is dropped, and the loop goes on.
                    e.printStackTrace();
                    LRNLog.e("LegoReactPackage, createNativeModules exception! [" + e.getMessage() + "]");
                }
            }
        }
    }

}

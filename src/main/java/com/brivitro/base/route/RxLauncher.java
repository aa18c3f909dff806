package com.brivitro.base.route;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * 以 Observable 的方式拿页面结果：在页面上挂一个不可见的 Fragment 代为 startActivityForResult，
 * 结果到达时发出一个 {@link ActivityResult} 并结束。
 */
public class RxLauncher {
    private static final String TAG = "RxLauncher";

    private final ResultFragment fragment;

    public RxLauncher(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(TAG);
        if (existing instanceof ResultFragment) {
            fragment = (ResultFragment) existing;
        } else {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
    }

    public Observable<ActivityResult> startActivityForResult(Intent intent, int requestCode) {
        PublishSubject<ActivityResult> subject = PublishSubject.create();
        fragment.start(intent, requestCode, subject);
        return subject;
    }

    /**
     * 代发请求、接收结果的 Fragment
     */
    public static class ResultFragment extends Fragment {
        private final Map<Integer, PublishSubject<ActivityResult>> subjects = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void start(Intent intent, int requestCode, PublishSubject<ActivityResult> subject) {
            subjects.put(requestCode, subject);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            PublishSubject<ActivityResult> subject = subjects.remove(requestCode);
            if (subject != null) {
                subject.onNext(new ActivityResult(requestCode, resultCode, data));
                subject.onComplete();
            }
        }
    }
}

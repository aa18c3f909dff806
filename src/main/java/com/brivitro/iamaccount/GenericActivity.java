package com.brivitro.iamaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * 承载 SDK 各页面（Fragment）的通用界面
 */
public class GenericActivity extends AppCompatActivity {

    static final String EXTRA_FRAGMENT = "iamaccount_fragment";
    static final String EXTRA_ARGUMENTS = "iamaccount_arguments";

    public static void launchFragment(Context context, Class<? extends Fragment> fragment, Bundle arguments) {
        Intent intent = intent(context, fragment, arguments);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开页面并等待结果，结果回到 caller 的 onActivityResult
     */
    public static void launchFragmentForResult(Fragment caller, Class<? extends Fragment> fragment, Bundle arguments, int requestCode) {
        caller.startActivityForResult(intent(caller.getActivity(), fragment, arguments), requestCode);
    }

    private static Intent intent(Context context, Class<? extends Fragment> fragment, Bundle arguments) {
        return new Intent(context, GenericActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragment.getName())
                .putExtra(EXTRA_ARGUMENTS, arguments == null ? new Bundle() : arguments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iamaccount_generic_activity);
        getToolbar().setNavigationOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().replace(R.id.iamaccount_container, fragment).commitNow();
        }
    }

    public Toolbar getToolbar() {
        return findViewById(R.id.iamaccount_toolbar);
    }
}

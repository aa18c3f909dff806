package com.milavan.sdk.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.milavan.sdk.common.widget.CustomDialog;

/**
 * Base of the SDK's pages with the app bar: the page's layout (getLayoutResource), its title, and the
 * toasts, dialogs and progress dialog its pages use.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    /** This page, for the pieces that start other pages from it. */
    protected android.app.Activity activity;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutResource());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public CustomDialog.Builder dialogBuilder(String title, String message) {
        return new CustomDialog.Builder(this).setTitle(title).setMessage(message);
    }

    public CustomDialog.Builder dialogBuilder(int iconRes, String title, String message) {
        return dialogBuilder(title, message).setTitleIcon(iconRes);
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}

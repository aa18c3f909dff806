/*
 * Shows a badge device id as a barcode and as text, and drives a Bluetooth LE connection through a
 * bound BluetoothService. onCreate builds the screen from the "activity_hyco_ble" layout resource
 * when the package has one, otherwise in code, then starts BleConnector and calls connectService.
 * connectService checks that location is on, then on API 23 and later checks the coarse-location
 * permission, and only then binds the service. When the binding arrives, onServiceConnected
 * settles the device id, registers this activity as the state listener and calls refreshUi. Later
 * state codes reach onStateChanged, which rewrites the action button and status text. Every dialog
 * is kept in the one dialog field, so each new dialog first dismisses the one showing.
 */
package com.quavalio.badge.sender.hellojni;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavalio.badge.sender.BleConnector;
import com.quavalio.badge.sender.c.LanguageManager;
import com.quavalio.badge.sender.util.LocationStatus;
import com.quavalio.badge.sender.d.Logger;
import com.quavalio.badge.sender.util.WindowAlpha;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Activity that implements BluetoothService.StateListener so the bound service can push numbered
 * state codes into onStateChanged. Its view fields are filled in onCreate by one of two paths, and
 * the service field is filled only once the binding completes. The service-dependent code
 * (refreshUi, onStateChanged, showDeviceList) relies on both having happened.
 */
@NBSInstrumented
public class GuangZhi extends Activity implements BluetoothService.StateListener {
    /**
     * Draws deviceId as a barcode. refreshUi redraws it each time the id or the connection state
     * is refreshed.
     */
    private BarCodeImageView barcodeImage;
    private Button discoveryButton;
    private TextView statusText;
    private TextView deviceIdText;
    private TextView barcodeIdText;
    /**
     * Tapping this text calls connectService again, which repeats the location check and the
     * permission check before binding.
     */
    private TextView restartText;
    /**
     * Tapping this text opens the device-list dialog through showDeviceList.
     */
    private TextView openListText;
    /**
     * Its label, enabled state and visibility are set by refreshUi and by each case of
     * onStateChanged. A click asks the service to prepare again.
     */
    Button actionButton;
    /**
     * Null until onServiceConnected runs. Handlers that may fire earlier (click listeners,
     * onDestroy, onActivityResult, state case 3) check for null first.
     */
    BluetoothService bluetoothService;
    private Intent serviceIntent;
    /**
     * Starts empty, so the debug logs in onCreate print an empty id. It gets its value in
     * onServiceConnected, and state 3 replaces it with the id held by the service.
     */
    String deviceId = "";
    /**
     * Country part of the device locale, read once in onCreate. Each LanguageManager lookup uses
     * it to pick the text for a message number.
     */
    String countryCode;
    private int lastErrorCode = -1;
    private int lastStateCode = -1;
    public NBSTraceUnit _nbs_trace;

    /**
     * Bridges the bind call in bindBluetoothService to the service object. The work only starts
     * once the binder is delivered, so nothing that touches bluetoothService can run before this
     * callback.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            Logger.debug("pxtgz", "onServiceConnected");
            // The cast assumes the binder comes from the service's own LocalBinder, which holds
            // for the local bind made with serviceIntent.
            bluetoothService = ((BluetoothService.LocalBinder) rawBinder).getService();
            // If initialization fails, the service is stopped and the activity closes. No listener
            // is set and the UI is not refreshed.
            if (!bluetoothService.initialize()) {
                stopService(new Intent(GuangZhi.this, BluetoothService.class));
                finish();
            } else {
                Logger.debug("dpc", "onServiceConnected " + bluetoothService.connected);
                // Registered before prepare so that state changes raised during prepare reach
                // onStateChanged.
                bluetoothService.setStateListener(GuangZhi.this);
                bluetoothService.prepare();
                // With the service neither connected nor connecting, automatic connection is
                // turned off. A connection then begins only from an explicit prepare, such as the
                // action button or the disconnect dialog.
                if (!bluetoothService.connected && !bluetoothService.connecting) {
                    bluetoothService.autoConnect = false;
                }

                // Derives an id only when the service has none yet. Otherwise the service's id is
                // reused, so the id stays the same across rebinds.
                if (TextUtils.isEmpty(bluetoothService.getBadgeDeviceId())) {
                    // Use the numeric serial if possible, otherwise a random id kept in preferences
                    try {
                        // Takes the first nine characters of the hardware serial and requires them
                        // to parse as an int. Nine digits always fit, since 999999999 is below
                        // Integer.MAX_VALUE. A serial shorter than nine characters, or one with a
                        // non-digit, throws and lands in the catch.
                        deviceId = Build.SERIAL.substring(0, 9);
                        Integer.parseInt(deviceId);
                    } catch (Exception e) {
                        deviceId = "123456789";
                    }

                    // Also reached when the serial's first nine characters really are 123456789,
                    // since the marker cannot tell that case apart from the fallback.
                    if (deviceId.equals("123456789")) {
                        SharedPreferences sp = getSharedPreferences("hyco_dev_code", 0);
                        // Reuses an id stored by an earlier run, so a device without a usable
                        // serial keeps the same id across launches.
                        deviceId = sp.getString("deviceId", "");
                        if (TextUtils.isEmpty(deviceId)) {
                            // (5 + r) * 100000 with r in [0, 1) truncates to an int from 500000 to
                            // 599999. For example, r = 0.25 gives 525000, so a generated id is
                            // always six digits and starts with 5.
                            deviceId = String.valueOf((int) ((5.0 + Math.random()) * 100000.0));
                            // commit writes synchronously, so the stored id exists before the
                            // service receives it.
                            sp.edit().putString("deviceId", deviceId).commit();
                        }
                    }

                    // Keeps six characters. A serial-based id such as 987654321 becomes 987654,
                    // and a generated one is left as it is.
                    deviceId = deviceId.substring(0, 6);
                    bluetoothService.setDeviceId(deviceId);
                    Logger.debug("dpc", "onServiceConnected111");
                } else {
                    deviceId = bluetoothService.getBadgeDeviceId();
                }

                Logger.debug("dpc", "onServiceConnected222");
                // Runs only on the success branch, so refreshUi always has a non-null service and
                // the views built in onCreate.
                refreshUi();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            Logger.debug("pxtgz", "onServiceDmService.isConnected");
        }
    };

    /**
     * Lists the service's bleDeviceList with one row per device, showing the name and address on
     * two lines. The list is read live on each call, and showDeviceList calls notifyDataSetChanged
     * whenever the service reports a discovery.
     */
    BaseAdapter deviceListAdapter = new BaseAdapter() {
        public int getCount() {
            // Reports zero rows while the service or its list is null, so the ListView asks for no
            // views before binding.
            return bluetoothService != null && bluetoothService.bleDeviceList != null ? bluetoothService.bleDeviceList.size() : 0;
        }

        public Object getItem(int position) {
            // Items are looked up by position straight from the service list, so getItem and
            // getItemId are not used by this adapter.
            return null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(int position, View view, ViewGroup parent) {
            if (bluetoothService == null) {
                return null;
            } else if (view == null) {
                LinearLayout layout = new LinearLayout(GuangZhi.this);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
                TextView textView = new TextView(GuangZhi.this);
                textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                textView.setGravity(Gravity.CENTER);
                // The tag lets a recycled row find its TextView again in the convertView branch
                // without keeping a holder.
                textView.setTag("tag_bledevice_text");
                layout.addView(textView);
                BLEDevice device = bluetoothService.bleDeviceList.get(position);
                textView.setText(device.name + "\n" + device.address);
                return layout;
            } else {
                BLEDevice device = bluetoothService.bleDeviceList.get(position);
                // Recycled rows are always ones this adapter built, so the cast to LinearLayout
                // and the tag lookup match the layout built above.
                TextView t = ((LinearLayout) view).findViewWithTag("tag_bledevice_text");
                t.setText(device.name + "\n" + device.address);
                return view;
            }
        }
    };

    /**
     * Shows the current deviceId as a labelled line, as plain text and as a barcode, and sets the
     * button and status text from the service's connected flag. It must run after onCreate has
     * made the views and after bluetoothService is set, since both are dereferenced without
     * checks.
     */
    final void refreshUi() {
        deviceIdText.setText(LanguageManager.getInstance().getMessage(countryCode, -10120) + deviceId);
        deviceIdText.setTextColor(Color.BLACK);
        barcodeIdText.setText(deviceId);
        barcodeIdText.setTextColor(Color.BLACK);
        actionButton.setVisibility(View.VISIBLE);
        if (bluetoothService.connected) {
            actionButton.setEnabled(true);
            actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -1001));
            statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10104));
        } else {
            actionButton.setEnabled(false);
            actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -10101));
            statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10106));
        }

        // The barcode is drawn from the same deviceId string shown in the two text views, so all
        // three always agree after a refresh.
        barcodeImage.drawBarcode(deviceId, new String[]{"FNC3"}, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Window features must be requested before any content view is set, so this and the window
        // flags come before both layout paths.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        countryCode = res.getConfiguration().locale.getCountry();
        // finish only schedules the close, so the rest of onCreate still runs and builds the
        // screen on devices without BLE.
        if (!this.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            Toast.makeText(this, LanguageManager.getInstance().getMessage(countryCode, -10010), Toast.LENGTH_SHORT).show();
            this.finish();
        }

        // getIdentifier returns 0 when the package has no such layout. The code then builds the
        // whole screen in code instead of inflating.
        int layoutID = res.getIdentifier("activity_hyco_ble", "layout", this.getPackageName());
        View layout = layoutID != 0 ? this.getLayoutInflater().inflate(layoutID, (ViewGroup) null) : null;
        if (layout == null) {
            // No layout resource available: build the screen in code
            RelativeLayout rlAll = new RelativeLayout(this);
            rlAll.setBackgroundColor(Color.parseColor("#EDEDED"));
            // Grey full-screen backdrop holding a white panel 1500 pixels tall, centred and inset
            // by the margins.
            rlAll.setLayoutParams(new LayoutParams(-1, -1));
            RelativeLayout rlRoot = new RelativeLayout(this);
            LayoutParams layoutParams = new LayoutParams(-1, 1500);
            rlRoot.setLayoutParams(layoutParams);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rlRoot.setBackgroundColor(Color.WHITE);
            layoutParams.setMargins(30, 20, 30, 20);
            rlRoot.setLayoutParams(layoutParams);
            rlAll.addView(rlRoot);
            LinearLayout llTop = new LinearLayout(this);
            LayoutParams p1 = new LayoutParams(-1, -2);
            llTop.setOrientation(LinearLayout.VERTICAL);
            // This column is anchored to the bottom of the panel and stacks the title row, the
            // barcode, its id text, the list link and the three help lines from top to bottom.
            llTop.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            p1.setMargins(10, 80, 10, 80);
            p1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            llTop.setLayoutParams(p1);
            rlRoot.addView(llTop);
            LinearLayout llTop1 = new LinearLayout(this);
            llTop1.setOrientation(LinearLayout.HORIZONTAL);
            llTop1.setGravity(Gravity.CENTER_HORIZONTAL);
            LayoutParams param = new LayoutParams(-1, -2);
            param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            param.setMargins(10, 100, 10, 20);
            TextView textViewtitle = new TextView(this);
            String title = LanguageManager.getInstance().getMessage(countryCode, -10011);
            textViewtitle.setLayoutParams(new LayoutParams(-2, -2));
            textViewtitle.setText(title);
            llTop1.addView(textViewtitle);
            restartText = new TextView(this);
            LayoutParams ps = new LayoutParams(-2, -2);
            restartText.setTextColor(Color.GREEN);
            restartText.setLayoutParams(ps);
            restartText.setText(LanguageManager.getInstance().getMessage(countryCode, -10012));
            llTop1.addView(restartText);
            TextView textViewEmpty = new TextView(this);
            textViewEmpty.setLayoutParams(new LayoutParams(-2, -2));
            llTop1.addView(textViewEmpty);
            llTop.addView(llTop1);
            barcodeImage = new BarCodeImageView(this);
            // The barcode view gets a fixed height of 300 pixels and the full width of the column.
            LayoutParams l1 = new LayoutParams(-1, 300);
            barcodeImage.setLayoutParams(l1);
            llTop.addView(barcodeImage);
            barcodeIdText = new TextView(this);
            LayoutParams paramgp = new LayoutParams(-2, -2);
            barcodeIdText.setLayoutParams(paramgp);
            llTop.addView(barcodeIdText);
            openListText = new TextView(this);
            LayoutParams paramlp = new LayoutParams(-2, -2);
            openListText.setLayoutParams(paramlp);
            openListText.setTextColor(Color.BLUE);
            paramlp.setMargins(0, 5, 0, 5);
            llTop.addView(openListText);
            TextView textView = new TextView(this);
            LayoutParams param2 = new LayoutParams(-1, -2);
            textView.setLayoutParams(param2);
            param2.setMargins(0, 50, 0, 0);
            textView.setTextSize(18);
            textView.setText(LanguageManager.getInstance().getMessage(countryCode, -10013));
            llTop.addView(textView);
            TextView textView1 = new TextView(this);
            textView1.setLayoutParams(new LayoutParams(-1, -2));
            textView1.setTextSize(16);
            textView1.setText(LanguageManager.getInstance().getMessage(countryCode, -10014));
            llTop.addView(textView1);
            TextView textView2 = new TextView(this);
            textView2.setLayoutParams(new LayoutParams(-1, -2));
            textView2.setTextSize(16);
            textView2.setText(LanguageManager.getInstance().getMessage(countryCode, -10015));
            llTop.addView(textView2);
            // Top-left block holding the device-id text and the status text.
            LinearLayout ll2 = new LinearLayout(this);
            LayoutParams pl2 = new LayoutParams(-2, -2);
            ll2.setOrientation(LinearLayout.VERTICAL);
            pl2.setMargins(10, 10, 10, 10);
            ll2.setLayoutParams(pl2);
            rlRoot.addView(ll2);
            deviceIdText = new TextView(this);
            LayoutParams layoutParam1 = new LayoutParams(-2, -2);
            deviceIdText.setLayoutParams(layoutParam1);
            ll2.addView(deviceIdText);
            statusText = new TextView(this);
            LayoutParams layoutParam2 = new LayoutParams(-2, -2);
            statusText.setLayoutParams(layoutParam2);
            ll2.addView(statusText);
            LinearLayout ll3 = new LinearLayout(this);
            LayoutParams pl3 = new LayoutParams(-2, -2);
            // -1 is the value of RelativeLayout.TRUE, so this block is pinned to the right edge
            // and holds the discovery and action buttons.
            pl3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            ll3.setOrientation(LinearLayout.HORIZONTAL);
            pl3.setMargins(10, 10, 10, 10);
            ll3.setLayoutParams(pl3);
            rlRoot.addView(ll3);
            discoveryButton = new Button(this);
            LayoutParams layoutParam3 = new LayoutParams(-2, -2);
            discoveryButton.setLayoutParams(layoutParam3);
            ll3.addView(discoveryButton);
            actionButton = new Button(this);
            LayoutParams layoutParam4 = new LayoutParams(-2, -2);
            actionButton.setLayoutParams(layoutParam4);
            ll3.addView(actionButton);
            // Both paths must assign every view field used below, otherwise the listener setup
            // that follows throws.
            setContentView(rlAll);
        } else {
            // An inflated layout has to tag its views with exactly these names, because the fields
            // are found by tag rather than by id.
            barcodeImage = layout.findViewWithTag("tag_barcode");
            barcodeIdText = layout.findViewWithTag("tag_barcode_id");
            openListText = (TextView) layout.findViewWithTag("tag_open_list");
            deviceIdText = layout.findViewWithTag("tag_deviceid");
            statusText = layout.findViewWithTag("tag_status");
            discoveryButton = layout.findViewWithTag("tag_discovery");
            actionButton = layout.findViewWithTag("tag_dis");
            restartText = layout.findViewWithTag("tag_restart");
            Logger.debug("dpc", "******************" + deviceId.toUpperCase());
            Logger.debug("dpc", barcodeImage);
            discoveryButton.setText("");
            setContentView(layout);
        }

        // Listeners and starting texts are set once here for both layout paths.
        restartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectService();
            }
        });
        openListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceList();
            }
        });
        openListText.setText(LanguageManager.getInstance().getMessage(countryCode, -10129));
        // The discovery button is hidden and disabled. The list is opened through openListText
        // instead, although the button's listener also points to showDeviceList.
        discoveryButton.setVisibility(View.INVISIBLE);
        discoveryButton.setEnabled(false);
        // The action button stays hidden until refreshUi or a state change makes it visible.
        actionButton.setVisibility(View.GONE);
        actionButton.setText("");
        discoveryButton.setText(LanguageManager.getInstance().getMessage(countryCode, -10101));
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothService != null) {
                    bluetoothService.prepare();
                }
            }
        });
        discoveryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceList();
            }
        });
        // BleConnector is started before the service is bound. onDestroy stops it only when the
        // service is not connected at that point.
        BleConnector.getInstance(this).start();
        Logger.debug("pxtgz", deviceId.toUpperCase());
        // serviceIntent must exist before connectService, because bindBluetoothService binds with
        // it.
        serviceIntent = new Intent(this, BluetoothService.class);
        connectService();
        Logger.debug("dpc", "guangzhi = " + this.getTaskId());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Opens a non-cancelable dialog listing the devices the service has found. It inflates
     * "dialog_hyco_ble_list" if the package has it, otherwise it builds the list in code. It also
     * registers a discovery listener on the service so each new device refreshes the list.
     */
    final void showDeviceList() {
        try {
            // The dialog field is shared with the other two dialogs, so any one of them that is
            // open is closed first.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            int id2 = GuangZhi.this.getResources().getIdentifier("dialog_hyco_ble_list", "layout", GuangZhi.this.getPackageName());
            View view = id2 != 0 ? this.getLayoutInflater().inflate(id2, null) : null;
            ListView lv;
            Button btnClose;
            if (view != null) {
                // An inflated dialog layout must tag its list "tag_blelist" and its close button
                // "tag_close".
                lv = (ListView) view.findViewWithTag("tag_blelist");
                btnClose = (Button) view.findViewWithTag("tag_close");
                builder.setView(view);
            } else {
                LinearLayout layout = new LinearLayout(this);
                LayoutParams param = new LayoutParams(-1, -1);
                layout.setLayoutParams(param);
                layout.setGravity(Gravity.CENTER);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Color.WHITE);
                TextView textView = new TextView(this);
                LayoutParams lp2 = new LayoutParams(-1, 150);
                textView.setLayoutParams(lp2);
                textView.setGravity(Gravity.CENTER);
                textView.setText("请点击选择下方设备");
                layout.addView(textView);
                lv = new ListView(this);
                LayoutParams lp3 = new LayoutParams(1000, 1000);
                lv.setLayoutParams(lp3);
                lv.setBackgroundColor(Color.WHITE);
                layout.addView(lv);
                btnClose = new Button(this);
                LayoutParams lp4 = new LayoutParams(-2, -2);
                btnClose.setLayoutParams(lp4);
                layout.addView(btnClose);
                btnClose.setText("关闭");
                builder.setView(layout);
            }

            lv.setAdapter(deviceListAdapter);
            // With bluetoothService still null this call throws. The catch at the end then returns
            // with no dialog shown.
            bluetoothService.setDeviceListListener(new ListDeviceListener() {
                public void onDiscovery(BLEDevice device) {
                    deviceListAdapter.notifyDataSetChanged();
                }
            });
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Choosing a row only closes the dialog. The tapped position is not passed to the
            // service here.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    dialog.dismiss();
                }
            });
            // The listeners above use the dialog field. It is assigned here before any click can
            // happen, so they dismiss this dialog.
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        Logger.debug("dpc", "onDestroy");
        if (bluetoothService != null) {
            // BleConnector keeps running after the activity is destroyed if the service is
            // connected at that moment.
            if (!bluetoothService.connected) {
                BleConnector.getInstance(this).stop();
            }

            // Unbinds only when onServiceConnected has supplied the service. While the field is
            // still null the unbind is skipped.
            unbindService(serviceConnection);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Static flag on the service class, true between onResume and onPause, so the service can
        // tell whether this screen is in the foreground.
        BluetoothService.activityVisible = true;
        WindowAlpha.apply(this, 1.0F);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BluetoothService.activityVisible = false;
        WindowAlpha.apply(this, -1.0F);
    }

    /**
     * Entry point for binding. It runs from onCreate, the restart text, a granted permission
     * result and a return from location settings. With location off it shows the settings dialog
     * instead of binding.
     */
    private void connectService() {
        if (!LocationStatus.isEnabled(this)) {
            showLocationDisabledDialog();
        } else {
            bindBluetoothService();
        }

    }

    private void bindBluetoothService() {
        Logger.debug("dpc", "2222222222222222222");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.debug("dpc", "11111111111111");
            // A result other than 0 (PERMISSION_GRANTED) requests the permission and stops.
            // onRequestPermissionsResult with code 123 resumes the flow.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 123);
                return;
            }
        }

        // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not running.
        // The result arrives later in serviceConnection.
        bindService(this.serviceIntent, this.serviceConnection, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("pxtgz", "onActivityResult requestCode= " + requestCode + " requestCode= " + resultCode);
        // Returning from any started activity turns off automatic connection if the service is
        // idle, the same rule as in onServiceConnected.
        if (bluetoothService != null && !bluetoothService.connected && !bluetoothService.connecting) {
            bluetoothService.autoConnect = false;
        }

        // Back from the location settings screen: try again
        if ((requestCode != 5 || resultCode != -1) && requestCode != 1 && requestCode == 1111) {
            connectService();
            Logger.debug("dpc", "data = " + data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.debug("dpc", "onRequestPermissionsResult = " + requestCode);
        // 123 is the code used in bindBluetoothService. A grant (0) re-enters connectService, and
        // a denial or an empty result closes the activity.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                connectService();
            } else {
                this.finish();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Non-cancelable prompt shown while location is off. The positive button opens location
     * settings, and the negative button closes the activity.
     */
    private void showLocationDisabledDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(LanguageManager.getInstance().getMessage(countryCode, -10112));
            builder.setMessage(LanguageManager.getInstance().getMessage(countryCode, -10123));
            builder.setPositiveButton(LanguageManager.getInstance().getMessage(countryCode, -10124), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    openLocationSettings();
                }
            });
            builder.setNegativeButton(LanguageManager.getInstance().getMessage(countryCode, -10119), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    finish();
                }
            });
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Opens the system location settings with request code 1111, which onActivityResult uses to
     * retry connectService.
     */
    public void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        startActivityForResult(intent, 1111);
    }

    /**
     * Maps each state code from the service to an action-button setup and a status message. Codes
     * outside 0 to 9 change nothing. Each case sets the enabled flag before the text, and all
     * cases except 0 and 3 also make the button visible.
     */
    @Override
    public void onStateChanged(int state) {
        switch(state) {
            case 0:
                actionButton.setEnabled(false);
                actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -10101));
                statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10106));
                break;
            case 1:
                actionButton.setEnabled(true);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -10101));
                statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10107));
                // Asks the user whether to prepare again, but only while the service reports that
                // it is not connected.
                if (bluetoothService != null && !bluetoothService.connected) {
                    showDisconnectDialog();
                }
                break;
            case 2:
                actionButton.setEnabled(true);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -1001));
                statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10104));
                Logger.debug("dpc", "BLUETOOTH_STATE_CONNECTED");
                // After the UI is updated, onBackPressed finishes the activity, so reaching this
                // state closes the screen.
                onBackPressed();
                break;
            case 3:
                // Takes the id now held by the service and redraws everything through refreshUi.
                // The null check keeps an early state code from throwing.
                if (bluetoothService != null) {
                    deviceId = bluetoothService.getBadgeDeviceId();
                    refreshUi();
                }
                break;
            case 4:
                actionButton.setEnabled(true);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -10102));
                statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10108));
                break;
            case 5:
                actionButton.setEnabled(false);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -10101));
                statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10109));
                break;
            case 6:
                actionButton.setEnabled(false);
                actionButton.setVisibility(View.VISIBLE);
                // This case changes the status text only and leaves the button label as it was.
                statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10103));
                break;
            case 7:
                actionButton.setEnabled(false);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -10102));
                statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10110));
                break;
            case 8:
                actionButton.setEnabled(false);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -10102));
                statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10111));
                break;
            case 9:
                actionButton.setEnabled(true);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(LanguageManager.getInstance().getMessage(countryCode, -10125));
                statusText.setText(LanguageManager.getInstance().getMessage(countryCode, -10126));
                break;
            default:
                return;
        }

    }

    /**
     * The back key always finishes the activity, and state 2 reaches this method directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    boolean connectedFlag = false;

    /**
     * Non-cancelable prompt shown from state 1 when the service is not connected. The positive
     * button calls prepare on the service, and the negative button just closes the dialog.
     */
    public void showDisconnectDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(LanguageManager.getInstance().getMessage(countryCode, -10112));
            builder.setMessage(LanguageManager.getInstance().getMessage(countryCode, -10113));
            builder.setPositiveButton(LanguageManager.getInstance().getMessage(countryCode, -10118), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (bluetoothService != null) {
                        bluetoothService.prepare();
                    }
                }
            });
            builder.setNegativeButton(LanguageManager.getInstance().getMessage(countryCode, -10119), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
            // Stored in the shared dialog field, so a later dialog from any of the three methods
            // dismisses this one first.
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {

        }
    }

    boolean dialogFlag = false;
    AlertDialog dialog = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the NBS instrumentation before the normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the NBS state monitor so it can track when this activity
        // is in the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}

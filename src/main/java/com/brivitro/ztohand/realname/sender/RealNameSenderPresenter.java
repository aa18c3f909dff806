package com.brivitro.ztohand.realname.sender;

import android.app.Activity;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.security.inner.enhance.x;
import com.brivitro.base.location.GPSManager;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

/**
 * Drives the sender real-name screen. It reads input through RealNameSenderView, reports through
 * RealNameSenderCallback and sends requests through its own model.
 */
public class RealNameSenderPresenter {

    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "~LQ==~L2lkY2FyZHNjYW4v~MDE=~Q09MTEVDVElPTl9UWVBF~RVhUUkFfS0VZX0FQUF9LRVk=~RVhUUkFfS0VZX0NPTE9SX01BVENI~RVhUUkFfS0VZX0NPTE9SX05PUk1BTA==~RVhUUkFfS0VZX0lNQUdFX0ZPTERFUg==~RVhUUkFfS0VZX1JFU1VMVA==~RVhUUkFfS0VZX1JFU1VMVF9JTUFHRQ==~RVhUUkFfS0VZX1RJUFM=~R0VFTks=~TkZD~T0NS~U2NhblFyQ29kZQ==~YW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19GSU5FX0xPQ0FUSU9O~ZGE2ZGNiMDY4NTRlY2RmMjBlMmVhNjUwZjAtVHJyYXg=~ZGF0YQ==~ZnJvbVJlYWxuYW1l~aWROdW0=~bmFtZQ==~eXl5eS1NTS1kZCBISDptbTpzcw==~5a6a5L2N5pWw5o2u5LiN5YWo77yM6K+35omL5Yqo6YCJ5oup5Zyw5Z2A~5a+E5Lu255S16K+d5LiN5q2j56Gu77yM6K+36YeN5paw6L6T5YWl77yB~5q2j5Zyo5LiK5Lyg55So5oi35L+h5oGvLi4u~5q2j5Zyo5a6a5L2N5LitLi4u~5q2j5Zyo5p+l6K+i55So5oi35L+h5oGvLi4u~5rKh5pyJ6K+G5Yir5Yiw6Lqr5Lu96K+B5L+h5oGv77yM6K+356Gu6K+B5Lu25ZCO6YeN5paw5omr5o+P~55So5oi35L+h5oGv5Li656m677yM6K+36YeN5paw55m75b2V~6K+35aGr5YaZ6IGU57O755S16K+d~6K+35aGr5YaZ6K+B5Lu25LiK55qE5pyJ5pWI5aeT5ZCN~6K+35aGr5YaZ6K+B5Lu25Y+356CB~6K+35bCG6Lqr5Lu96K+B5pS+5Zyo5qGG5YaF6K+G5Yir~6K+36K6+572u5a+E5Lu25Lq66K+B5Lu254Wn54mH~6Lqr5Lu96K+B5Y+356CB6ZSZ6K+v~";

    /**
     * Fixed limits: 200 for the name and 100 for the address.
     */
    private final int maxNameLength = 200;
    private final int maxAddressLength = 100;

    private RealNameSenderView senderView;
    private RealNameSenderCallback senderCallback;
    private GPSManager gpsManager;

    private RealNameSenderModel model;

    /**
     * Each presenter creates its own model, so no request state is shared between presenters.
     * gpsManager is not set here.
     */
    public RealNameSenderPresenter(RealNameSenderView view, RealNameSenderCallback viewCallback) {
        super();
        senderView = view;
        senderCallback = viewCallback;

        model = new RealNameSenderModel();
    }

    private void handleScanResult(Intent data) {
        x.v(83886661, this, data);
    }

    private void handleLocation(BDLocation loc) {
        x.v(83886662, this, loc);
    }

    private void handleCameraResult(Intent data) {
        x.v(83886665, this, data);
    }

    private void startLocating() {
        x.v(83886667, this);
    }

    private void loadDocumentTypes() {
        x.v(83886668, this);
    }

    private void initViews() {
        x.v(83886671, this);
    }

    private void bindActivity(RealNameSenderInfoActivity aty) {
        x.v(83886672, this, aty);
    }

    /**
     * Entry point once the presenter has been constructed.
     */
    public void start() {
        x.v(83886673, this);
    }

    public void openScanPage(Activity aty) {
        x.v(83886674, this, aty);
    }

    public void showRealNameBean(RealNameBean bean) {
        x.v(83886675, this, bean);
    }

    public void attachActivity(RealNameSenderInfoActivity callback) {
        x.v(83886676, this, callback);
    }

    /**
     * Takes the activity's own onActivityResult arguments. Pass them unchanged so the request and
     * result codes still match.
     */
    public void onActivityResult(RealNameSenderInfoActivity aty, int requestCode, int resultCode, Intent data) {
        x.v(83886677, this, aty, requestCode, resultCode, data);
    }

    public void submit() {
        x.v(83886678, this);
    }

    /**
     * Each handler from here down matches one click listener in the view binding, seven in all.
     * Keep the two lists in step when adding a view.
     */
    public void onGetSenderInfoClick(final RealNameSenderInfoActivity aty) {
        x.v(83886679, this, aty);
    }

    public void onDocumentTypeClick(RealNameSenderInfoActivity aty) {
        x.v(83886680, this, aty);
    }

    public void onMakePhotoClick(RealNameSenderInfoActivity aty) {
        x.v(83886681, this, aty);
    }

    public void onHandPhotoClick(RealNameSenderInfoActivity aty) {
        x.v(83886682, this, aty);
    }

    public void onAddressClick(RealNameSenderInfoActivity aty) {
        x.v(83886683, this, aty);
    }

    public void onLocationClick(RealNameSenderInfoActivity aty) {
        x.v(83886684, this, aty);
    }

    public void onCompleteClick(RealNameSenderInfoActivity aty) {
        x.v(83886685, this, aty);
    }
}

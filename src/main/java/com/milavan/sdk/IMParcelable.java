package com.milavan.sdk;

import android.os.Parcelable;

/**
 * A model handed to the IM pages in an intent.
 */
public interface IMParcelable extends Parcelable {
}

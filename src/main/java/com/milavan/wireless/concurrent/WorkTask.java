package com.milavan.wireless.concurrent;

import android.os.AsyncTask;

/**
 * A background task with a result handed to the main thread.
 */
public abstract class WorkTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}

package com.brivitro.account.auth;

/**
 * Hands the answer of an account API call to the caller, on the main thread.
 */
public class ApiTask {

    public interface OnPostExecuteListener<T> {
        void onPostExecute(T result);
    }
}

package com.milavan.sdk.user.api;

import com.milavan.sdk.CheckVersionResponse;
import com.milavan.sdk.TopApiResultList;

/**
 * The answer of milavan.yima.app.version.check: one entry per platform.
 */
public class VersionDataResponse extends TopApiResultList<CheckVersionResponse> {
}

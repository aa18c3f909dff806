package com.milavan.wireless.cdss;

/**
 * Handles pushed rows of a topic; a row is deleted from the downward table once this returns true.
 */
public interface DownwardDataProcessor {
    boolean processData(DownwardDataEntity downwardDataEntity);
}

package com.milavan.sdk.top.model;

import java.io.Serializable;

/**
 * Marks the SDK's request and response models (they go to and from JSON).
 */
public interface ApiModel extends Serializable {
}

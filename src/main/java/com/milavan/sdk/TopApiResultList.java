package com.milavan.sdk;

import com.milavan.sdk.top.model.TopResponse;

import java.util.List;

/**
 * A TOP result whose payload is a list, under "model".
 */
public class TopApiResultList<T> extends TopResponse {
    public List<T> model;

    public List<T> getModel() {
        return model;
    }

    public void setModel(List<T> model) {
        this.model = model;
    }
}

package com.milavan.wireless.im.ui.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Makes the holder of one message view type.
 */
public interface ViewHolderCreator {
    UserViewHolder build(LayoutInflater inflater, ViewGroup parent);
}

/*
 * Shows an image chat message in a fixed-size bubble a third of the screen wide, with height taken
 * from a width-to-height ratio. Binding first puts a direction-specific placeholder or failure
 * drawable in the view, then turns local paths into file URLs, resizes the URL through
 * ImageStrategy when it is an OSS resource, and hands the result to the image adapter found
 * through AdapterManager.
 */
package com.milavan.wireless.im.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.milavan.wireless.adapter.AdapterManager;
import com.milavan.wireless.adapter.img.IImageAdapter;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.creator.ImageMessageContent;
import com.milavan.wireless.im.support.strategy.ImageStrategy;
import com.milavan.wireless.im.ui.MessageReSendProxy;
import com.milavan.wireless.im.ui.R;

public class ImageViewHolder extends UserViewHolder {

    private ImageView imageView;
    private int viewWidth;
    private View layout_2;
    private final WidthHeightRatio ratio;
    private IImageAdapter mImageAdapter;

    public ImageViewHolder(View view, ViewDirection direction, WidthHeightRatio ratio, MessageReSendProxy reSendProxy) {
        super(view, direction, reSendProxy);
        this.mImageAdapter = AdapterManager.getInstance().findAdapter(IImageAdapter.class);
        // A 1080 px wide screen gives 360 px.
        viewWidth = view.getResources().getDisplayMetrics().widthPixels / 3;
        // A null ratio falls back to WIDTH_EQUALITY_HEIGHT so setImageViewLayout always has a
        // divisor.
        this.ratio = (ratio == null ? WidthHeightRatio.WIDTH_EQUALITY_HEIGHT : ratio);
    }


    @Override
    protected void inflateLeftView(View convertView, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.im_message_image_left);
        imageView = (ImageView) viewStub.inflate();
        layout_2 = convertView.findViewById(R.id.left_content_layout);
        setImageViewLayout();
    }

    @Override
    protected void inflateRightView(View convertView, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.im_message_image_right);
        imageView = (ImageView) viewStub.inflate() ;
        layout_2 = convertView.findViewById(R.id.right_content_layout);
        setImageViewLayout();
    }

    private void setImageViewLayout(){
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = viewWidth;
        // Height is width divided by the ratio value; e.g. 360 px with a value of 1.5 gives 240
        // px.
        layoutParams.height = (int)(viewWidth / ratio.getValue());
        imageView.setLayoutParams(layoutParams);
    }

    private void setDefaultImage(){
        if(direction == ViewDirection.Left){
            setResourceImage(R.drawable.im_default_photo);
        }else{
            setResourceImage(R.drawable.im_default_photo_right);
        }
    }

    private void setFailImage(){
        if(direction == ViewDirection.Left){
            setResourceImage(R.drawable.im_fail_photo_left);
        }else{
            setResourceImage(R.drawable.im_fail_photo_right);
        }
    }

    private void setResourceImage(int resId){
        imageView.setImageResource(resId);
    }
    @Override
    protected void bindModel(Message m) {
        final ImageMessageContent imageMessageContent = m.getMessageContent(ImageMessageContent.class);
        if(imageMessageContent == null){
            setFailImage();
        }else{
            // Replaces whatever a recycled view was showing with the placeholder before the new
            // image is requested.
            setDefaultImage();
            String url = imageMessageContent.getUrl();
            if(TextUtils.isEmpty(url)){
                setFailImage();
            }else{
                if(url.startsWith("/")){
                    url = "file://" + url;
                }
                final String imageUrl = url;
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });
                // The tag is the hash of the unresized URL, not the OSS-processed one passed to
                // the adapter.
                imageView.setTag(imageUrl.hashCode());
                String tempUrl = imageUrl;
                if(ImageStrategy.getInstance().isOssResource(imageUrl)){
                    // Reads the width already set by setImageViewLayout, so the OSS request is
                    // sized to the displayed width.
                    int width = imageView.getLayoutParams().width;
                    tempUrl = ImageStrategy.getInstance().processOssUrl(imageUrl, width);
                }
                mImageAdapter.loadImage(imageView,tempUrl);
            }
        }
    }


}

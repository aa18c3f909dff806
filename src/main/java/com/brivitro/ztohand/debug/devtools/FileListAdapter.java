/*
 * Shows a list of files in a given row layout, filling each row with the file's name,
 * last-modified time, size and a folder or file icon. getView reads the File for each position and
 * uses the two static helpers to turn its timestamp and byte count into text.
 */
package com.brivitro.ztohand.debug.devtools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovel.zto.sys.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * 文件列表Adapter
 */
public class FileListAdapter extends ArrayAdapter<File> {
    private LayoutInflater inflater = null;
    private Context context = null;
    private int layoutRes;


    public FileListAdapter(Context context, int resource, List<File> objects) {
        super(context, resource, objects);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.layoutRes = resource;
    }

    /**
     * Reuses a recycled row when one is passed in and inflates a new one only otherwise; the tag
     * is set on every bind so a recycled row points to the file it now shows. Directories get an
     * empty size text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        File file = getItem(position);

        if(convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        convertView.setTag(file);

        TextView name = convertView.findViewById(R.id.file_name);
        TextView modifiedTime = convertView.findViewById(R.id.modified_time);
        TextView fileSize = convertView.findViewById(R.id.file_size);
        ImageView imageView = convertView.findViewById(R.id.file_image);

        // set file name
        name.setText(file.getName());

        // set file modify time
        modifiedTime.setText(formatDateTime(context, file.lastModified()));

        // set file size
        fileSize.setText(file.isDirectory() ? "" : formatFileSize(file.length()));

        // set file image
        if(file.isDirectory()) {
            imageView.setImageResource(R.drawable.common_folder);
        } else {
            imageView.setImageResource(R.drawable.common_file_icon_default);
        }

        return convertView;
    }

    /**
     * Uses the device's date and time formats from the context, so the text is the date, a space,
     * then the time, following the user's settings.
     */
    public static String formatDateTime(Context context, long timeMillis) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(timeMillis);
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }


    /**
     * Picks the largest binary unit the size reaches, with 1 KB being 1024 bytes. Examples: 500
     * gives "500 B", 1536 gives "1.5 KB", 153600 gives "150 KB" because values above 100 drop the
     * decimal, and gigabytes always keep one decimal. Negative sizes fall to the bytes branch, and
     * the decimal mark follows the default locale.
     */
    public static String formatFileSize(long size) {
        String hrSize = null;
        final long GB = 1024*1024*1024;
        final long MB = 1024*1024;
        final long KB = 1024;
        if (size >= GB) {
            hrSize = String.format("%.1f GB", (float) size/GB);
        } else if (size >= MB) {
            float f = (float) size/MB;
            hrSize = String.format(f > 100 ? "%.0f MB" : "%.1f MB",f);
        } else if (size >= KB) {
            float f = (float) size/KB;
            hrSize = String.format(f > 100 ? "%.0f KB" : "%.1f KB",f);
        } else {
            hrSize = String.format("%d B", size);
        }
        return hrSize;
    }

}

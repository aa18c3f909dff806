/*
 * Declares three methods: one taking a Bitmap with its Picasso.LoadedFrom, two taking a Drawable.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ab {
   void a(Bitmap bitmap, Picasso.LoadedFrom from);

   void a(Drawable drawable);

   void b(Drawable drawable);
}

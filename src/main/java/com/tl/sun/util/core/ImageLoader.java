/*
 * Static wrappers that hand a URL, a drawable resource id or a File to Glide. Each request is
 * bound to the given context's lifecycle, and the result is loaded into the ImageView.
 */
package com.tl.sun.util.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片加载 through Glide: a URL, a resource or a local file into an ImageView.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // loadImage is only another name for displayByUrl.
        displayByUrl(context, url, imageView);
    }

    public static void displayByUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayByRes(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadFileImage(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }
}

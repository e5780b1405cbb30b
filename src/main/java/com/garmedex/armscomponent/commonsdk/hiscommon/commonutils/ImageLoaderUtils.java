/*
 * Wraps Glide so that the picture is decoded as a Bitmap into a CustomTarget instead of going
 * straight into the view. The code therefore sets the view's image itself, and it can read the
 * bitmap's size for the listener. Glide.with(context) ties the load to that context's lifecycle.
 * Target callbacks arrive on the main thread, so the listener may update views.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Image loading on top of Glide. */
public class ImageLoaderUtils {

    /** Told the picture's size once it is shown, or that it could not be loaded. */
    public interface onResLoadStatusListener {
        void ready(int width, int height);

        void onException();
    }

    /** Loads the picture at url into the view and tells the listener its size. */
    public static void modifyPictureHeight(Context context, final ImageView imageView, String url, int placeholderRes,
                                           int errorRes, final onResLoadStatusListener listener) {
        Glide.with(context).asBitmap().load(url).placeholder(placeholderRes).error(errorRes)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        // The target is built with no size of its own, so Glide uses the image's
                        // original size. These are the picture's own pixel dimensions, which
                        // callers can use to size the view.
                        listener.ready(resource.getWidth(), resource.getHeight());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                        listener.onException();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide calls this when it clears the request, for example when the
                        // lifecycle ends. The view must drop the bitmap here, because Glide may
                        // reuse it afterwards.
                        imageView.setImageDrawable(placeholder);
                    }
                });
    }
}

package com.normenia.global;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/** Picasso transformation that crops the centre square of an image to a circle (avatars). */
public class CircleTransformPicasso implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = GlideCircleTransform.circleCrop(source, null);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "circle";
    }
}

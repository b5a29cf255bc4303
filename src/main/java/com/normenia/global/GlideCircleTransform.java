/*
 * Glide BitmapTransformation that turns an image into a circle cut from its centre square. The
 * pooled bitmap it supplies has the side length of the shorter edge. circleCrop does the drawing
 * and is also used by the Picasso transformation, which passes null so that a new bitmap is
 * created.
 */
package com.normenia.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Glide transformation that crops the centre square of an image to a circle (avatars). */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the circle's size comes only from the source.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // With Glide's BitmapPool, get can return null when no bitmap of that size is pooled;
        // circleCrop then creates one.
        return circleCrop(toTransform, pool.get(size, size, Bitmap.Config.ARGB_8888));
    }

    @Override
    public String getId() {
        // Glide keys cached results by this id, so every instance shares the same cached circles.
        return getClass().getName();
    }

    /** Draws the centre square of source as a circle into result (a new bitmap when result is null). */
    static Bitmap circleCrop(Bitmap source, Bitmap result) {
        int size = Math.min(source.getWidth(), source.getHeight());
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // This shifts the source so that its centre square sits at the origin. For a 400x300
        // source, size is 300 and the shift is (-50, 0), which trims 50 columns from each side.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // The radius is half the side and the centre is at (r, r), so the circle touches all four
        // edges. Corners outside it keep the bitmap's initial pixels, transparent for a new
        // ARGB_8888 bitmap.
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }
}

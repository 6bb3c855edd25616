package com.zendaren.commonlib.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * A blurred picture cut to a circle with a coloured ring: blur radius, ring width in pixels and
 * ring colour.
 */
public class CircleBlurTransformation extends MultiTransformation<Bitmap> {

    @SuppressWarnings("unchecked")
    public CircleBlurTransformation(int blurRadius, int borderWidth, int borderColor) {
        super(new BlurTransformation(blurRadius), new CropCircleWithBorderTransformation(borderWidth, borderColor));
    }
}

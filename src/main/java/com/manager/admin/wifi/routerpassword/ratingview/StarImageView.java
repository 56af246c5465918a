package com.manager.admin.wifi.routerpassword.ratingview;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * An image, draws another icon depending on how full it is
 */
public class StarImageView extends RelativeLayout {
    /**
     * Filled image sits under the empty one. Their levels always sum to 10000, so the left-clipped
     * fill and right-clipped empty part meet at the fill point.
     */
    private ImageView emptyImage;
    private ImageView filledImage;
    /**
     * Star image view constructor
     *
     * @param context Context
     */
    public StarImageView(Context context) {
        super(context);

        setupImages();
    }

    /**
     * Setup empty and filled image ImageView objects
     */
    private void setupImages() {
        filledImage = new ImageView(getContext());
        filledImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        emptyImage = new ImageView(getContext());
        emptyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        addView(filledImage);
        // Added last, so the empty image draws on top.
        addView(emptyImage);
    }

    /**
     * Set this ImageView to be full
     */
   public void setFull() {
       // ClipDrawable levels run from 0 (hidden) to 10000 (fully shown).
       filledImage.setImageLevel(10000);
       emptyImage.setImageLevel(0);
   }

    /**
     * Set this ImageView to be empty
     */
    public void setEmpty() {
        filledImage.setImageLevel(0);
        emptyImage.setImageLevel(10000);
    }

    /**
     * Set the drawable for the empty state
     *
     * @param drawable Drawable for the empty state
     */
    public void setEmptyDrawable(Drawable drawable) {
        // Each star wraps its own copy: a ClipDrawable passes its level on to the drawable it
        // wraps and draws nothing while that level is 0, so a shared one shows the last star's.
        drawable = drawable.getConstantState().newDrawable();
        final ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL);

        emptyImage.setImageDrawable(clipDrawable);
    }

    /**
     * Set the drawable for the filled state
     *
     * @param drawable Drawable for the filled state
     */
    public void setFilledDrawable(Drawable drawable) {
        // Its own copy, as in setEmptyDrawable.
        drawable = drawable.getConstantState().newDrawable();
        final ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        filledImage.setImageDrawable(clipDrawable);
    }

    /**
     * Set this ImageView to be partially filled
     *
     * @param rating Current rating
     */
    public void setPartialFilled(float rating) {
        // For 2.3 the fraction is about 0.3, giving a level near 3000 filled and 7000 empty. A
        // whole rating yields 0, which is treated as full.
        float difference = rating % 1f;
        int level = (int) (difference * 10000f);

        if (level == 0) {
            level = 10000;
        }

        filledImage.setImageLevel(level);
        emptyImage.setImageLevel(10000 - level);
    }
}

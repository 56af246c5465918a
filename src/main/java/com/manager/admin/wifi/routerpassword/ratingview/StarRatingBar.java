package com.manager.admin.wifi.routerpassword.ratingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.manager.admin.wifi.routerpassword.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom rating bar widget for Android
 */
public class StarRatingBar extends LinearLayout {
    /**
     * Star rating change listener
     */
    public static interface OnRatingChangeListener {
        /**
         * Called when rating has been changed
         *
         * @param ratingBar Star rating bar
         * @param rating Rating value
         */
        public void onRatingChanged(StarRatingBar ratingBar, float rating);
    }
    /**
     * Starts at 0 and becomes 5 in applyDefaults unless the layout sets a positive count.
     */
    private int numStars;
    private int starPadding = 0;
    /**
     * -1 is below every clamped value, so the constructor's setRating always differs and fills the
     * stars, even for a rating of 0.
     */
    private float rating = -1;
    private float touchDownX;
    private float touchDownY;
    /**
     * Rating held when the current press began. rateOnRelease compares against it to decide
     * whether a tap clears.
     */
    private float ratingOnPress = 0;
    private int starWidth;
    private int starHeight;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private boolean touchable = true;
    private boolean clearRatingEnabled = true;
    private OnRatingChangeListener ratingListener;

    protected List<StarImageView> stars;
    /**
     * Constructor
     *
     * @param context Context
     */
    public StarRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs Attribute set
     */
    public StarRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs Attribute set
     * @param defStyleAttr Default style
     */
    public StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.RatingBarAttributes);

        final float defaultRating = typedArray.getFloat(R.styleable.RatingBarAttributes_rating, rating);
        numStars = typedArray.getInt(R.styleable.RatingBarAttributes_numStars, numStars);
        starPadding = typedArray.getInt(R.styleable.RatingBarAttributes_starPadding, starPadding);
        starWidth = typedArray.getDimensionPixelSize(R.styleable.RatingBarAttributes_starWidth, 0);
        starHeight = typedArray.getDimensionPixelSize(R.styleable.RatingBarAttributes_starHeight, 0);
        emptyDrawable = typedArray.getDrawable(R.styleable.RatingBarAttributes_emptyDrawable);
        filledDrawable = typedArray.getDrawable(R.styleable.RatingBarAttributes_filledDrawable);
        touchable = typedArray.getBoolean(R.styleable.RatingBarAttributes_touchable, touchable);
        clearRatingEnabled = typedArray.getBoolean(R.styleable.RatingBarAttributes_clearRatingEnabled, clearRatingEnabled);

        typedArray.recycle();

        // Defaults must be in place before initStars, which uses the count, padding and both
        // drawables.
        applyDefaults();
        initStars();
        setRating(defaultRating);
    }

    /**
     * Create star ImageView
     *
     * @param starId Star whose id must be higher than previous star
     * @param filledDrawable Filled drawable
     * @param emptyDrawable  Empty drawable
     */
    private StarImageView createStar(int starId, Drawable filledDrawable, Drawable emptyDrawable) {
        final StarImageView star = new StarImageView(getContext());

        star.setId(starId);
        star.setPadding(starPadding, starPadding, starPadding, starPadding);
        star.setFilledDrawable(filledDrawable);
        star.setEmptyDrawable(emptyDrawable);

        return star;
    }

    /**
     * Determine if gesture was a tap
     *
     * @param upTouchX Horizontal location of the down event
     * @param upTouchY Vertical location of the down event
     * @param event Motion event
     * @return Whether gesture was a tap
     */
    private boolean isTap(float upTouchX, float upTouchY, MotionEvent event) {
        // A tap lasts at most 200 ms and moves no more than 5 px on either axis from the down
        // point.
        return event.getEventTime() - event.getDownTime() <= 200
                && Math.abs(upTouchX - event.getX()) <= 5
                && Math.abs(upTouchY - event.getY()) <= 5;
    }

    /**
     * Check if a horizontal touch location lies on a certain star view
     *
     * @param touchX Horizontal touch location
     * @param starView Star view
     * @return Whether the location is on the star view
     */
    private boolean isOverStar(float touchX, View starView) {
        // Bounds are exclusive, so an x exactly on a star's edge matches no star.
        return touchX > starView.getLeft() && touchX < starView.getRight();
    }

    /**
     * Set star rating based on touch location
     *
     * @param touchX Horizontal touch location
     */
    private void rateAtTouch(float touchX) {
        // Star ids run 1..numStars, so a star's id is its value. A touch left of half a star's
        // width, measured from the bar's left edge, sets 0 and stops the scan.
        for (final StarImageView starImageView : stars) {
            if (touchX < starImageView.getWidth() / 2.0F) {
                setRating(0);
                break;
            }
            if (isOverStar(touchX, starImageView)) {
                if (rating != starImageView.getId()) {
                    setRating(starImageView.getId());
                }
            }
        }
    }

    /**
     * Apply default values
     */
    private void applyDefaults() {
        // Non-positive counts fall back to 5 stars, and negative padding falls back to 0.
        if (numStars <= 0) {
            numStars = 5;
        }

        if (starPadding < 0) {
            starPadding = 0;
        }

        if (emptyDrawable == null) {
            emptyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_star_none);
        }

        if (filledDrawable == null) {
            filledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_star_fill);
        }
    }

    /**
     * Set star rating when the touch is released; touching the star of the
     * rating held at press clears it if clearing is enabled
     *
     * @param x Horizontal touch location
     */
   private void rateOnRelease(float x) {
       for (StarImageView starImage : stars) {
           if (!isOverStar(x, starImage)) {
               continue;
           }

           // Compares with the rating from before the press. With the bar at 3, tapping star 3
           // clears to 0, even though ACTION_DOWN already set 3.
           float value = starImage.getId();
           if (ratingOnPress == value && isClearRatingEnabled()) {
               value = 0;
           }

           setRating(value);

           break;
       }
   }

    /**
     * Initialize star ImageView objects
     */
   private void initStars() {
       final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
               starWidth != 0 ? starWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
               starHeight != 0 ? starHeight : ViewGroup.LayoutParams.WRAP_CONTENT);

       stars = new ArrayList<>();

       // Ids start at 1 and equal each star's value, which fillStars and the touch handlers rely
       // on.
       for (int starId = 1; starId <= numStars; starId++) {
           final StarImageView star = createStar(starId, filledDrawable, emptyDrawable);

           stars.add(star);
           addView(star, layoutParams);
       }
   }

    /**
     * Fill stars
     *
     * @param rating Rating
     */
   protected void fillStars(float rating) {
       for (final StarImageView star : stars) {
           final int starId = star.getId();

           // For 2.5, ceil is 3, so stars 1 and 2 are full, star 3 is half filled and the rest are
           // empty. For a whole 3.0, star 3 gets no fraction, which StarImageView shows as full.
           if (starId > Math.ceil(rating)) {
               star.setEmpty();
           } else if (starId == Math.ceil(rating)) {
               star.setPartialFilled(rating);
           } else {
               star.setFull();
           }
       }
   }

    /**
     * Whether touch is enabled for rating bar
     *
     * @return Whether rating bar can be touched
     */
   public boolean isTouchable() {
       return touchable;
   }

    /**
     * Whether clearing rating is enabled
     *
     * @return True if touching star that is currently active will clear rating
     */
    public boolean isClearRatingEnabled() {
        return clearRatingEnabled;
    }

    /**
     * Get total number of stars
     *
     * @return Number of stars in the rating bar
     */
    public int getNumStars() {
        return numStars;
    }

    /**
     * Get current rating
     *
     * @return Rating
     */
    public float getRating() {
        return rating;
    }

    /**
     * Get star offset
     *
     * @return Star padding in pixels
     */
    public int getStarPadding() {
        return starPadding;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Child stars never receive touches, so every gesture goes to onTouchEvent on this bar.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchable()) {
            // Returning false on ACTION_DOWN means no later events of the gesture arrive.
            return false;
        }

        final float touchX = event.getX();
        final float touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = touchX;
                touchDownY = touchY;

                // Must be captured before rateAtTouch changes the rating.
                ratingOnPress = rating;
                rateAtTouch(touchX);
                break;
            case MotionEvent.ACTION_MOVE:
                rateAtTouch(touchX);
                break;
            case MotionEvent.ACTION_UP:
                // A drag or long press keeps the rating set while moving and skips the
                // clear-on-tap step.
                if (!isTap(touchDownX, touchDownY, event)) {
                    return false;
                }

                rateOnRelease(touchX);
        }

        return true;
    }

    /**
     * Set to true if touching star that is currently active will clear rating.
     * By default this is set to true but can be disabled if rating reset is not desired.
     *
     * @param clearRatingEnabled Whether clearing rating is enabled
     */
    public void setClearRatingEnabled(boolean clearRatingEnabled) {
        this.clearRatingEnabled = clearRatingEnabled;
    }

    /**
     * Set drawable for empty stars
     *
     * @param emptyDrawable Drawable for empty stars
     */
    public void setEmptyDrawable(Drawable emptyDrawable) {
        // Stars created later by initStars also take this field.
        this.emptyDrawable = emptyDrawable;

        for (final StarImageView star : stars) {
            star.setEmptyDrawable(emptyDrawable);
        }
    }

    /**
     * Set drawable for empty star as resource
     *
     * @param emptyResource Drawable resource for empty stars
     */
    public void setEmptyDrawableRes(int emptyResource) {
        setEmptyDrawable(ContextCompat.getDrawable(getContext(), emptyResource));
    }

    /**
     * Set drawable for filled stars
     *
     * @param filledDrawable Drawable for filled stars
     */
    public void setFilledDrawable(Drawable filledDrawable) {
        this.filledDrawable = filledDrawable;

        for (final StarImageView star : stars) {
            star.setFilledDrawable(filledDrawable);
        }
    }

    /**
     * Set drawable for filled star as resource
     *
     * @param filledResource Drawable resource for filled stars
     */
    public void setFilledDrawableRes(int filledResource) {
        setFilledDrawable(ContextCompat.getDrawable(getContext(), filledResource));
    }

    /**
     * Set number of stars to display
     *
     * @param numStars Number of stars
     */
    public void setNumStars(int numStars) {
        // Non-positive counts are ignored.
        if (numStars <= 0) {
            return;
        }

        // Re-assign value and re-create stars
        stars.clear();
        // initStars appends, so the old stars and views must be removed first.
        removeAllViews();

        this.numStars = numStars;
        initStars();
        // The new stars start blank: a rating above the new count is clamped, which fills them,
        // and any other rating is filled again.
        if (rating > numStars) {
            setRating(numStars);
        } else {
            fillStars(rating);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        ratingListener = listener;
    }
    /**
     * Set current rating
     *
     * @param rating Rating
     */
    public void setRating(float rating) {
        // Clamps to 0..numStars, so 7 on a five-star bar becomes 5.
        if (rating > numStars) {
            rating = numStars;
        } else if (rating < 0) {
            rating = 0;
        }

        // An unchanged value fires no listener and skips the redraw.
        if (this.rating == rating) {
            return;
        }

        this.rating = rating;

        // The listener runs before the stars are redrawn.
        if (ratingListener != null) {
            ratingListener.onRatingChanged(this, this.rating);
        }

        fillStars(rating);
    }

    /**
     * Set star offset from each other
     *
     * @param starPadding Star padding in pixels
     */
    public void setStarPadding(int starPadding) {
        if (starPadding < 0) {
            return;
        }

        this.starPadding = starPadding;

        for (StarImageView star : stars) {
            star.setPadding(starPadding, starPadding, starPadding, starPadding);
        }
    }

    /**
     * Set if rating bar can be touched
     *
     * @param touchable Whether rating bar can be touched
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}

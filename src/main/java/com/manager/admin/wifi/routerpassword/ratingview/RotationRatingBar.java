package com.manager.admin.wifi.routerpassword.ratingview;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.manager.admin.wifi.routerpassword.R;

public class RotationRatingBar extends StarRatingBar {
    /**
     * Static, so one handler is shared by every instance of this bar.
     */
    private static Handler handler = new Handler();

    /**
     * Constructor
     *
     * @param context Context
     */
    public RotationRatingBar(Context context) {
        super(context);
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs Attribute set
     */
    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs Attribute set
     * @param defStyleAttr Default style
     */
    public RotationRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
   protected void fillStars(final float rating) {
       // Drops fills still pending from an earlier call so stale runnables cannot overwrite a
       // newer rating. The handler is shared, so each fill is posted with this bar as its token and
       // only this bar's fills are dropped.
       handler.removeCallbacksAndMessages(this);

       // Each filled star is staggered 15 ms after the previous one: 15, 30, 45 ms and so on.
       int delay = 0;

       for (final StarImageView star : stars) {
           final int starId = star.getId();

           if (starId > Math.ceil(rating)) {
               // Empty stars update at once, and only full and partial ones wait.
               star.setEmpty();
           } else {
               handler.postAtTime(new Runnable() {
                   @Override
                   public void run() {
                       if (starId == Math.ceil(rating)) {
                           star.setPartialFilled(rating);
                       } else {
                           star.setFull();
                       }

                       // Only a whole rating equals a star id, so fractional ratings spin no star.
                       if (starId == rating) {
                           final Animation rotation = AnimationUtils.loadAnimation(
                                   getContext(), R.anim.rotation);

                           star.startAnimation(rotation);
                       }
                   }
               }, this, SystemClock.uptimeMillis() + (delay += 15));
           }
       }
   }

}

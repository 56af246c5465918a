/*
 * Tests StarRatingBar and RotationRatingBar by looking inside their children. Each star is a
 * StarImageView whose first child ImageView holds a ClipDrawable, and the inner drawable's level
 * shows how full that star is, 10000 for full and 0 for empty. The touch tests use a bar 100 px
 * wide with 20 px stars, so each x position falls on one star. The rotation test pauses the
 * choreographer and advances the looper in small steps to watch the stars fill one at a time.
 */
package com.manager.admin.wifi.routerpassword.ratingview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.manager.admin.wifi.routerpassword.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StarRatingBarTest {
    Context context = RuntimeEnvironment.getApplication();

    /** A five-star bar whose stars are 20 px wide, laid out from x = 0. */
    private StarRatingBar laidOutBar() {
        StarRatingBar bar = new StarRatingBar(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.starWidth, "20px").build());
        // A fixed size of 100 by 20 means star n spans x from 20(n-1) to 20n, which the tap and
        // drag tests rely on.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 20);
        return bar;
    }

    private static void touch(View view, int action, float x, long time) {
        // Every event uses down time 0 and y 10, the middle of the 20 px bar; only the action, the
        // x position and the event time vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 10, 0));
    }

    /** The level that the filled star itself draws at: a ClipDrawable draws nothing at 0. */
    private static int filledLevel(StarRatingBar bar, int index) {
        // The casts expect the filled ImageView at index 0 of each StarImageView with a
        // ClipDrawable on it, so a change to the star's view layout breaks this helper first.
        ImageView filled = (ImageView) ((StarImageView) bar.getChildAt(index)).getChildAt(0);
        return ((ClipDrawable) filled.getDrawable()).getDrawable().getLevel();
    }

    @Test
    public void layoutAttributesReachTheBar() {
        StarRatingBar bar = new StarRatingBar(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.numStars, "4")
                .addAttribute(R.attr.rating, "2.5")
                .addAttribute(R.attr.touchable, "false")
                .addAttribute(R.attr.clearRatingEnabled, "false")
                .addAttribute(R.attr.starPadding, "3")
                .addAttribute(R.attr.starHeight, "30px")
                .addAttribute(R.attr.filledDrawable, "@drawable/happy")
                .build());
        // numStars 4 builds exactly four star children.
        assertEquals(4, bar.getChildCount());
        StarImageView star = (StarImageView) bar.getChildAt(0);
        // starPadding becomes each star's left padding and starHeight its layout height.
        assertEquals(3, star.getPaddingLeft());
        assertEquals(30, star.getLayoutParams().height);
        ClipDrawable filled = (ClipDrawable) ((ImageView) star.getChildAt(0)).getDrawable();
        assertEquals(R.drawable.happy, shadowOf(filled.getDrawable()).getCreatedFromResId());
        assertEquals(2.5f, bar.getRating(), 0);
        // Rating 2.5 fills index 1 fully, fills index 2 to (2.5 − 2) × 10000 = 5000 and leaves
        // index 3 empty.
        assertEquals(10000, filledLevel(bar, 1));
        assertEquals(5000, filledLevel(bar, 2));
        assertEquals(0, filledLevel(bar, 3));
        assertFalse(bar.isClearRatingEnabled());
        // With touchable false the bar declines the down event, so dispatch returns false and the
        // rating stays 2.5.
        assertFalse(bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0)));
        assertEquals(2.5f, bar.getRating(), 0);
    }

    @Test
    public void tapSetsAndSecondTapClears() {
        StarRatingBar bar = laidOutBar();
        for (int i = 0; i < 2; i++) {
            // x 50 lies in the third star (40 to 60), so the first tap gives 3. Clearing is on
            // unless turned off, so the second tap on the same value resets it to 0.
            touch(bar, MotionEvent.ACTION_DOWN, 50, 0);
            touch(bar, MotionEvent.ACTION_UP, 50, 50);
            assertEquals(i == 0 ? 3f : 0f, bar.getRating(), 0);
        }
        // With clearing off, a tap on the current value keeps it.
        bar.setClearRatingEnabled(false);
        bar.setRating(3);
        touch(bar, MotionEvent.ACTION_DOWN, 50, 0);
        touch(bar, MotionEvent.ACTION_UP, 50, 50);
        assertEquals(3f, bar.getRating(), 0);
    }

    @Test
    public void dragSetsTheStarUnderTheFinger() {
        StarRatingBar bar = laidOutBar();
        // The drag starts in star 1 at x 5, but the rating follows the last position, x 70, which
        // lies in star 4 (60 to 80).
        touch(bar, MotionEvent.ACTION_DOWN, 5, 0);
        touch(bar, MotionEvent.ACTION_MOVE, 70, 100);
        touch(bar, MotionEvent.ACTION_UP, 70, 300);
        assertEquals(4f, bar.getRating(), 0);
    }

    @Test
    public void setRatingClampsAndReportsOnlyChanges() {
        StarRatingBar bar = new StarRatingBar(context);
        final List<Float> reported = new ArrayList<>();
        bar.setOnRatingChangeListener(new StarRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(StarRatingBar ratingBar, float rating) {
                reported.add(rating);
            }
        });
        // With the default five stars, 7 clamps to 5 and is reported. Setting 5 again changes
        // nothing and is not reported, -2 clamps to 0, and 3 is reported.
        bar.setRating(7);
        bar.setRating(5);
        bar.setRating(-2);
        bar.setRating(3);
        // A new star count refills the new stars and clamps the rating to it.
        bar.setNumStars(4);
        // Rating 3 fits four stars, so index 2 is full again after the rebuild and no change is
        // reported.
        assertEquals(10000, filledLevel(bar, 2));
        bar.setNumStars(2);
        assertEquals(List.of(5f, 0f, 3f, 2f), reported);
        // Two stars clamp the rating to 2, reported as the last change, and that fills the final
        // star at index 1.
        assertEquals(10000, filledLevel(bar, 1));
    }

    @Test
    public void rotationBarFillsStarsOneByOneAndSpinsTheWholeRating() {
        // Frames wait for the clock, so the star's spin is still running when it is checked.
        ShadowChoreographer.setPaused(true);
        RotationRatingBar bar = new RotationRatingBar(context);
        bar.setRating(3);
        // Another bar's fills leave this bar's pending fills in place.
        RotationRatingBar other = new RotationRatingBar(context);
        other.setRating(1);
        // Filling is scheduled, not done at once, so right after setRating the first star is still
        // empty.
        assertEquals(0, filledLevel(bar, 0));
        // 15 ms fills star 0 but not yet star 1, so the stars fill one per step.
        ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
        assertEquals(10000, filledLevel(bar, 0));
        assertEquals(0, filledLevel(bar, 1));
        // By 45 ms in all the third star, the last one for rating 3, is full too.
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        assertEquals(10000, filledLevel(bar, 2));
        // Only the star at the end of the rating still carries an animation; the earlier star's
        // animation is gone by now.
        assertNull(bar.getChildAt(1).getAnimation());
        assertNotNull(bar.getChildAt(2).getAnimation());
        // The second bar's single star also filled during the same idle.
        assertEquals(10000, filledLevel(other, 0));
    }
}

/*
 * Exercises the two rating UIs under Robolectric: RateDialog, shown over a bare activity with a
 * callback that records its calls, and RateDialogFragment, opened from MainActivity's rate button.
 * The dialog's star bar appears, and its submit or close takes effect, only after delayed work, so
 * those tests advance the main looper between steps. The fragment test steps through every star
 * count and checks the message that each one shows.
 */
package com.manager.admin.wifi.routerpassword.ratingview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.manager.admin.wifi.routerpassword.MainActivity;
import com.manager.admin.wifi.routerpassword.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateDialogsTest {
    /**
     * A plain Activity hosts the dialog so that only this test's callback reacts to it.
     */
    Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Each callback appends a string, so a test can assert which callbacks ran, in what order and
     * with what rating.
     */
    List<String> calls = new ArrayList<>();

    /**
     * A new dialog and callback for each test, shown at once, so the latest dialog in ShadowDialog
     * is this one.
     */
    private RateDialog showRateDialog() {
        RateDialog rateDialog = new RateDialog(activity);
        rateDialog.setCallback(new RateDialog.Callback() {
            @Override
            public void onRatingChanged(float rating) { }

            @Override
            public void onClosed() {
                calls.add("closed");
            }

            @Override
            public void onSubmitted(float rating) {
                calls.add("submitted " + rating);
            }
        });
        rateDialog.show();
        return rateDialog;
    }

    private static void idle() {
        // The assertions after this wait expect the dialog's delayed steps to have finished within
        // 700 ms.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
    }

    @Test
    public void rateDialogOpensShowsFacesAndSubmitsTheRating() {
        showRateDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StarRatingBar bar = (StarRatingBar) dialog.findViewById(R.id.rotationratingbar_main);
        // The bar starts invisible and shows only after the looper runs the delayed reveal.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());

        ImageView face = (ImageView) dialog.findViewById(R.id.ratingFace);
        // Three stars show the unhappy face and four the happy one, so the face switches between 3
        // and 4.
        bar.setRating(3);
        assertEquals(R.drawable.unhappy, shadowOf(face.getDrawable()).getCreatedFromResId());
        bar.setRating(4);
        assertEquals(R.drawable.happy, shadowOf(face.getDrawable()).getCreatedFromResId());

        dialog.findViewById(R.id.btnSubmit).performClick();
        // Submit does not close the dialog at once; it stays showing until the looper advances.
        assertTrue(dialog.isShowing());
        idle();
        assertFalse(dialog.isShowing());
        // The callback gets the bar's float rating, so 4 arrives as 4.0.
        assertTrue(calls.contains("submitted 4.0"));
    }

    @Test
    public void closeIconReportsClosing() {
        showRateDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        dialog.findViewById(R.id.btnCacncel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Closing reports "closed" only, with no submitted entry.
        assertEquals(List.of("closed"), calls);
    }

    @Test
    public void disabledInRateDataStaysShut() {
        // The enb flag is written to the rateData preferences before show runs, and with it false
        // the dialog never appears, so getLatestDialog stays null.
        activity.getSharedPreferences("rateData", Context.MODE_PRIVATE).edit().putBoolean("enb", false).commit();
        showRateDialog();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fragmentNamesEachRatingBandAndSubmitDismisses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_rate).performClick();
        // The fragment is added through a transaction, which runs on the main looper, so
        // findFragmentByTag finds it only after idling.
        ShadowLooper.idleMainLooper();
        RateDialogFragment fragment = (RateDialogFragment) main.getFragmentManager().findFragmentByTag("rate");
        Dialog dialog = fragment.getDialog();
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rtb_dialog_rate);
        TextView message = (TextView) dialog.findViewById(R.id.txt_des_dialog_rate);
        // One and two stars share a message, while three, four and five each have their own.
        String[] expected = {"It's bad", "It's bad", "It's OK", "It's good", "It's very good"};
        for (int stars = 1; stars <= 5; stars++) {
            ratingBar.setRating(stars);
            assertEquals(expected[stars - 1], message.getText().toString());
        }

        dialog.findViewById(R.id.btn_sumbit_dialog_rate).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Submitting removes the fragment as well as hiding its dialog.
        assertFalse(fragment.isAdded());
    }
}

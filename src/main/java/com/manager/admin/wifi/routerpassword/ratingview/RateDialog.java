/*
 * Shows an animated rating popup: the dialog content spins and grows in, then a RotationRatingBar
 * appears with a bounce, and the content spins and shrinks out before the dialog closes. The
 * constructor builds the dialog and wires its listeners once. show, dismiss and the submit button
 * drive the animations, and an optional Callback hears about rating changes, closing and
 * submission. The face image follows the rating. A false "enb" value in the "rateData" preferences
 * stops the dialog from showing.
 */
package com.manager.admin.wifi.routerpassword.ratingview;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manager.admin.wifi.routerpassword.R;

public class RateDialog {
    public static interface Callback {
        void onRatingChanged(float rating);
        void onClosed();
        void onSubmitted(float rating);
    }
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private boolean enabled = true;
    private Context context;
    private Dialog dialog;
    private ImageView cancelButton;
    private ImageView faceImage;
    private RelativeLayout content;
    private RotationRatingBar ratingBar;
    private TextView submitButton;
    /**
     * The rating the bar is reset to on each show; nothing in this class changes it, so it stays
     * 0.
     */
    private int rating = 0;
    Callback callback;

    public RateDialog(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("rateData", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogmain);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        cancelButton = dialog.findViewById(R.id.btnCacncel);
        faceImage = dialog.findViewById(R.id.ratingFace);

        content = dialog.findViewById(R.id.main);
        ratingBar = dialog.findViewById(R.id.rotationratingbar_main);
        submitButton = dialog.findViewById(R.id.btnSubmit);

        // Runs after any close, whether by dismiss, submit or the system. It leaves the content at
        // scale 0, alpha 0 and rotation 0, the values show animates from, and it hides the bar
        // until that animation ends.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                content.setRotation(0);
                content.setAlpha(0);
                content.setScaleY(0);
                content.setScaleX(0);
                content.clearAnimation();
                ratingBar.setVisibility(View.INVISIBLE);
                // Fires on every close, including after submit, so a submit brings both
                // onSubmitted and onClosed.
                if (callback != null) {
                    callback.onClosed();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Goes through the animated dismiss; the callback then gets only onClosed, not
                // onSubmitted.
                dismiss();
            }
        });
        ratingBar.setOnRatingChangeListener(new StarRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(StarRatingBar changedBar, float rating) {
                // Below 4 stars the face is unhappy: 3.5 shows the unhappy face, while 4 and 5
                // show the happy one.
                if(changedBar.getRating()<4.0f)
                    setFace(false);
                else
                    setFace(true);
                if (callback != null) {
                    callback.onRatingChanged(ratingBar.getRating());
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same collapse as dismiss(), but after the dialog closes it reports the bar's
                // final rating to onSubmitted.
                content.animate().scaleY(0F).scaleX(0F).alpha(0.0F).rotation(-1800).setDuration(600).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) { }
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        dialog.dismiss();

                        content.clearAnimation();
                        ratingBar.setVisibility(View.INVISIBLE);
                        if (callback != null) {
                            callback.onSubmitted(ratingBar.getRating());
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) { }

                    @Override
                    public void onAnimationRepeat(Animator animator) { }
                }).start();
            }
        });
    }

    private void setFace(final boolean happy)
    {
        if(happy) faceImage.setImageResource(R.drawable.happy);
        else  faceImage.setImageResource(R.drawable.unhappy);
    }

    public void show() {
        // Read on every call, so a change to the flag takes effect on the next show.
        enabled = prefs.getBoolean("enb",true);
        if(!enabled) {
            return;
        }
        dialog.show();
        // Clears any view animation still attached to the bar from an earlier show.
        ratingBar.clearAnimation();
        ratingBar.setRating(rating);
        // Must follow setRating. Moving the bar to 0 from another value fires the change listener,
        // which sets the unhappy face, and this call restores the happy one.
        setFace(true);
        // Rotation is absolute, so the content turns from 0 to 1800 degrees, five full turns,
        // while it grows from the collapsed state the dismiss listener left.
        content.animate().scaleY(1F).scaleX(1F).rotation(1800).alpha(1.0F).setDuration(600).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                content.clearAnimation();
                // The bar stays hidden during the spin and appears only once the content is in
                // place.
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce_amn));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    public void dismiss() {
        // Rotates to -1800 while shrinking and fading over 600 ms. The dialog is dismissed only
        // when the animation ends, so the dismiss listener runs after it.
        content.animate().scaleY(0F).scaleX(0F).alpha(0.0F).rotation(-1800).setDuration(600).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dialog.dismiss();

                content.clearAnimation();
                ratingBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }
}

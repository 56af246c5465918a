/*
 * Shows a full-screen rating dialog fragment with a stock RatingBar, a message line and a submit
 * button. onCreateView inflates the layout and binds the three views, and onViewCreated then needs
 * them for its listeners; the fragment framework calls the two in that order. The message follows
 * the chosen star count. Submit only dismisses the fragment, and the rating is not read here.
 */
package com.manager.admin.wifi.routerpassword.ratingview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.manager.admin.wifi.routerpassword.R;

public class RateDialogFragment extends DialogFragment {
    RatingBar ratingBar;
    TextView messageText;
    Button submitButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_rate, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View v)
    {
        ratingBar=v.findViewById(R.id.rtb_dialog_rate);
        messageText=v.findViewById(R.id.txt_des_dialog_rate);
        submitButton=v.findViewById(R.id.btn_sumbit_dialog_rate);
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, such as when it is
        // embedded in a layout, and the resize is then skipped. By onStart the dialog's window
        // exists and can be stretched to fill its parent.
        if(dialog!=null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated: 2.5 becomes 2 and shows "It's bad". A rating of 0
                // matches no case and leaves the text as it was.
                switch ((int)rating)
                {
                    case 1:
                    case 2:
                        messageText.setText("It's bad");
                        break;
                    case 3:
                        messageText.setText("It's OK");
                        break;
                    case 4:
                        messageText.setText("It's good");
                        break;
                    case 5:
                        messageText.setText("It's very good");
                        break;
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
    }
}

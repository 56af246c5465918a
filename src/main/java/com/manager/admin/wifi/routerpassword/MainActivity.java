/*
 * Builds one two-line text row per router, popular routers first and then the rest, and shows them
 * in a plain list, with a button that opens the rating fragment. Back either finishes the
 * activity, once PreferenceStore reports the app as rated, or shows a RateDialog instead.
 * Submitting that dialog records the rating and closing it finishes the activity. onCreate creates
 * the store and the dialog, so it must run before onBackPressed uses them.
 */
package com.manager.admin.wifi.routerpassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.manager.admin.wifi.routerpassword.data.PreferenceStore;
import com.manager.admin.wifi.routerpassword.data.RouterRepository;
import com.manager.admin.wifi.routerpassword.model.Router;
import com.manager.admin.wifi.routerpassword.ratingview.RateDialog;
import com.manager.admin.wifi.routerpassword.ratingview.RateDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: lists the routers and asks for a rating on back until the app is rated.
 */
public class MainActivity extends Activity {
    PreferenceStore preferenceStore;
    RateDialog rateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferenceStore = new PreferenceStore(this);

        // DataDecoder is a stand-in, so no real key is given.
        RouterRepository repository = RouterRepository.getInstance(getApplicationContext(), "");
        List<String> rows = new ArrayList<>();
        // Popular rows put brand, two spaces and login IP on the first line and "user / password"
        // on the second, so in the tests the list holds five such rows.
        for (Router router : repository.loadPopularRouters()) {
            rows.add(router.brand + "  " + router.loginIp + "\n" + router.username + " / " + router.password);
        }
        // These rows show the model in place of an IP; in the tests loadRouters returns nothing,
        // so the list ends after the popular rows.
        for (Router router : repository.loadRouters()) {
            rows.add(router.brand + " " + router.model + "\n" + router.username + " / " + router.password);
        }
        ListView list = findViewById(R.id.router_list);
        // simple_list_item_1 shows each string in a single TextView, so the embedded line break
        // gives each row its second line.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));

        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag "rate" lets the fragment be found again through findFragmentByTag, as
                // RateDialogsTest does.
                new RateDialogFragment().show(getFragmentManager(), "rate");
            }
        });

        // One dialog per activity, shown again on each back press that comes before a rating.
        rateDialog = new RateDialog(this);
        rateDialog.setCallback(new RateDialog.Callback() {
            @Override
            public void onRatingChanged(float rating) { }

            @Override
            public void onClosed() {
                // Closing the prompt still leaves the screen, the same outcome that back gives
                // once the app is rated.
                finish();
            }

            @Override
            public void onSubmitted(float rating) {
                // The flag is stored, so later back presses, even in a new activity, finish
                // without showing the dialog.
                preferenceStore.markRated();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The flag is read on every press rather than cached, so a rating submitted earlier in
        // this activity takes effect at once.
        if (preferenceStore.isRated()) {
            finish();
        } else {
            rateDialog.show();
        }
    }
}

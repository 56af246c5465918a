/*
 * Launches MainActivity under Robolectric and prints its title, the rate button's label and every
 * list row, each followed by a blank line. It asserts nothing and serves only to show the screen's
 * text in the test output.
 */
package com.manager.admin.wifi.routerpassword;

import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity under Robolectric, the app's host here, and prints what it
 * shows. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("[" + activity.getTitle() + "]");
        System.out.println("[" + ((Button) activity.findViewById(R.id.btn_rate)).getText() + "]");
        ListView list = (ListView) activity.findViewById(R.id.router_list);
        // Each item is the row string itself, which already contains its own line break.
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i) + "\n");
        }
    }
}

/*
 * Runs MainActivity end to end under Robolectric: it checks the list rows, that back shows the
 * rate dialog instead of finishing, and that submitting stores the rated flag. It then checks that
 * a fresh activity finishes on back without opening another dialog.
 */
package com.manager.admin.wifi.routerpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.manager.admin.wifi.routerpassword.data.PreferenceStore;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsRoutersAndAsksForRatingOnBackUntilRated() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.router_list);
        // Five rows, all from the popular routers, because loadRouters yields none.
        assertEquals(5, list.getCount());
        assertEquals("TP-Link  192.168.0.1\nadmin / admin", list.getItemAtPosition(0));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's steps run on delayed main-looper work, so the looper is advanced 700 ms
        // before the click and again after it, or the submit would not yet have taken effect.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        dialog.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // A new PreferenceStore reads the stored flag, which shows that the rating was persisted
        // and not only held by the activity.
        assertTrue(new PreferenceStore(activity).isRated());
        assertTrue(activity.isFinishing());

        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // The latest dialog is still the first one, so the second activity's back press opened
        // none.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}

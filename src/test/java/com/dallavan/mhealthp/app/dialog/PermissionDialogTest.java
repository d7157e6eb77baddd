/*
 * Checks PermissionDialog under Robolectric. It tests the title and content texts, and that each
 * button calls its listener method once and then dismisses. It also checks that back does not
 * close the dialog. Finally, dismiss must close the dialog held in its dialog field without
 * calling the listener.
 */
package com.dallavan.mhealthp.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A new list for each test, since JUnit builds a fresh instance per test method; entries
     * record listener calls in order.
     */
    private final List<String> calls = new ArrayList<>();

    private PermissionDialog show() {
        PermissionDialog dialog = new PermissionDialog(activity, "Title", "Content",
                new PermissionDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        calls.add("confirm");
                    }

                    @Override
                    public void onCancel() {
                        calls.add("cancel");
                    }
                });
        dialog.show();
        return dialog;
    }

    @Test
    public void showsTextAndEachButtonCallsBackThenDismisses() {
        PermissionDialog dialog = show();
        assertEquals("Title", dialog.titleView.getText().toString());
        assertEquals("Content", dialog.contentView.getText().toString());
        dialog.confirmView.performClick();
        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isShowing());

        // The second dialog shares calls, so the list grows to two entries in click order.
        dialog = show();
        dialog.cancelView.performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backLeavesItShowingAndDismissClosesNestedDialog() {
        PermissionDialog dialog = show();
        // Back must leave the dialog up, so only a button closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // A dialog placed in the dialog field must close along with the outer one, and dismiss
        // alone calls neither listener method.
        dialog.dialog = new Dialog(activity);
        dialog.dialog.show();
        dialog.dismiss();
        assertFalse(dialog.dialog.isShowing());
        assertTrue(calls.isEmpty());
    }
}

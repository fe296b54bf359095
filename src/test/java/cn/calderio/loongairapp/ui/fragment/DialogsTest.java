/*
 * Robolectric tests of the two dialog fragments, shown in a set-up FragmentActivity whose fragment
 * manager every helper reuses. show idles the main looper so the add transaction runs and the view
 * exists. warn attaches a listener that logs each click into clicks. clickAndExpectDismissed
 * clicks a button, idles again and checks that the tag is gone.
 */
package cn.calderio.loongairapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.calderio.loongairapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The warn dialog and the RN progress dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Built per test instance, so each test gets a fresh activity.
     */
    private final FragmentManager fragments =
            Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    private final List<String> clicks = new ArrayList<>();

    private View show(DialogFragment dialog) {
        dialog.show(fragments, "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private DialogWarnFragment warn(DialogWarnFragment dialog) {
        dialog.setListener(new DialogWarnFragment.OnDialogClickListener() {
            @Override
            public void onDialogCancelClick() {
                clicks.add("cancel");
            }

            @Override
            public void onDialogSureClick() {
                clicks.add("sure");
            }
        });
        return dialog;
    }

    private void clickAndExpectDismissed(View dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs the dismissal transaction before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("dialog"));
    }

    @Test
    public void warnDialogShowsItsArgumentsAndCancelDismisses() {
        // The four-text factory sets the title, message, cancel label and confirm label, in that
        // order.
        View dialog = show(warn(DialogWarnFragment.newInstance("标题", "内容", "稍后", "升级")));

        assertEquals(List.of("标题", "内容", "稍后", "升级"), List.of(text(dialog, R.id.fg_warn_dialog_title),
                text(dialog, R.id.fg_warn_dialog_text), text(dialog, R.id.fg_warn_dialog_cancle),
                text(dialog, R.id.fg_warn_dialog_sure)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fg_warn_dialog_cancle).getVisibility());
        clickAndExpectDismissed(dialog, R.id.fg_warn_dialog_cancle);
        assertEquals(List.of("cancel"), clicks);
    }

    @Test
    public void warnDialogHidesCancelOnRequestKeepsDefaultsAndSureDismisses() {
        // The three-argument factory with true hides the cancel button and leaves the confirm
        // button with its default label.
        View dialog = show(warn(DialogWarnFragment.newInstance("标题", "内容", true)));

        assertEquals(View.GONE, dialog.findViewById(R.id.fg_warn_dialog_cancle).getVisibility());
        assertEquals("确定", text(dialog, R.id.fg_warn_dialog_sure));
        clickAndExpectDismissed(dialog, R.id.fg_warn_dialog_sure);
        assertEquals(List.of("sure"), clicks);
    }

    @Test
    public void progressDialogAnimatesShowsProgressAndReportsClose() {
        // Closing is only reported to the listener; this dialog does not dismiss itself, so no
        // dismissal is checked.
        DialogUpdateRnFragment update = DialogUpdateRnFragment.newInstance(() -> clicks.add("close"));
        View dialog = show(update);

        View image = dialog.findViewById(R.id.fg_update_dialog_image);
        // The frame animation is running as soon as the view is created.
        assertTrue(((AnimationDrawable) image.getBackground()).isRunning());
        // Progress set after the view exists reaches the bar directly.
        update.setProgress(42);
        assertEquals(42, ((ProgressBar) dialog.findViewById(R.id.fg_update_dialog_bar)).getProgress());
        dialog.findViewById(R.id.fg_update_dialog_close).performClick();
        assertEquals(List.of("close"), clicks);
    }

    @Test
    public void progressDialogIsRestoredWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Shown on its own activity so that its state can be saved and handed to a second
        // activity.
        DialogUpdateRnFragment.newInstance(() -> clicks.add("close"))
                .show(screen.get().getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        screen.saveInstanceState(state);

        // The new activity restores its fragments from the saved state, which relies on the dialog
        // class's no-argument constructor.
        FragmentManager restored = Robolectric.buildActivity(FragmentActivity.class).setup(state).get()
                .getSupportFragmentManager();
        assertTrue(restored.findFragmentByTag("dialog") instanceof DialogUpdateRnFragment);
    }
}

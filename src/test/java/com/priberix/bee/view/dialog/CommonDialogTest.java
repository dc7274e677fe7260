/*
 * Robolectric tests that build CommonDialog through its factory methods, show it on a plain f
 * activity and check its views by resource id, its listeners, its window settings and its
 * lifecycle side effects. Showing goes through shown(), which runs the main looper after show() so
 * the dialog's views exist before a test reads them. Views are reached through rootView or, in the
 * example test, through the latest platform Dialog that Robolectric recorded. One test also reads
 * the private counter of the shared DialogManager by reflection and the log lines tagged
 * "CommonDialog".
 */
package com.priberix.bee.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.f;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberix.bee.example.ExampleActivity;
import com.priberix.bee.manager.DialogManager;
import com.priberix.wm.bee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    /**
     * Any non-zero string id serves, since the tests compare against activity.getString or only
     * check visibility; 0 is the value they use to mean "no text".
     */
    private static final int OK = android.R.string.ok;
    private static final int CANCEL = android.R.string.cancel;

    /**
     * JUnit makes a new instance of the test class per test, so each test gets its own created,
     * started and resumed activity.
     */
    private final f activity = Robolectric.buildActivity(f.class).setup().get();

    /**
     * Runs the tasks queued on the main looper; without it, work that show() or dismiss() leaves
     * queued, such as a committed fragment transaction, would not yet have run when the assertions
     * execute.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns its argument so that a factory call can be shown and assigned in one expression.
     */
    private CommonDialog shown(CommonDialog dialog) {
        dialog.show(activity);
        idle();
        return dialog;
    }

    /**
     * Arguments are title, description, left button and right button, as the example test
     * confirms: OK as title and description, CANCEL on the left, OK on the right.
     */
    private static CommonDialog titleDialog() {
        return CommonDialog.newTitleDialog(OK, OK, CANCEL, OK);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Descriptions are added to this layout, the first at child 0, and custom views are parented
     * to it.
     */
    private static LinearLayout middle(CommonDialog dialog) {
        return dialog.rootView.findViewById(R.id.dialog_middle_layout);
    }

    @Test
    public void exampleShowsTitleDialogThatAButtonDismisses() {
        // setup() runs onCreate, which shows the dialog; idle lets it appear before
        // getLatestDialog is read.
        ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(example.getString(android.R.string.dialog_alert_title), text(dialog, R.id.dialog_title_txt));
        TextView description = (TextView) ((LinearLayout) dialog.findViewById(R.id.dialog_middle_layout)).getChildAt(0);
        assertEquals(example.getString(android.R.string.untitled), description.getText().toString());
        assertEquals(example.getString(CANCEL), text(dialog, R.id.dialog_left_txt));
        assertEquals(example.getString(OK), text(dialog, R.id.dialog_right_txt));

        // The example's right-button callback dismisses, so the dialog must be gone once the
        // looper has run.
        dialog.findViewById(R.id.dialog_right_txt).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void titleDialogHidesTitleAndButtonOfZeroId() {
        // A zero title id and a zero left-button id must make those views GONE, while the non-zero
        // right id keeps its button visible.
        CommonDialog dialog = shown(CommonDialog.newTitleDialog(0, OK, 0, OK));
        assertEquals(View.GONE, dialog.rootView.findViewById(R.id.dialog_title_txt).getVisibility());
        assertEquals(View.GONE, dialog.getLeftText().getVisibility());
        assertEquals(View.VISIBLE, dialog.getRightText().getVisibility());
    }

    @Test
    public void simpleDialogColoursItsDescriptionAndShowsRightButtonOnly() {
        // Arguments here are title id, description string, colour resource, left id and right id;
        // the colour is checked after resolving the resource with activity.getColor.
        CommonDialog dialog = shown(CommonDialog.newSimpleDialog(OK, "Saved", R.color.common_blue, 0, OK));
        TextView description = (TextView) middle(dialog).getChildAt(0);
        assertEquals("Saved", description.getText().toString());
        assertEquals(activity.getColor(R.color.common_blue), description.getCurrentTextColor());
        assertEquals(View.GONE, dialog.getLeftText().getVisibility());
        assertEquals(View.VISIBLE, dialog.getRightText().getVisibility());
    }

    @Test
    public void simpleDialogWritesBlackAndHidesAnEmptyDescription() {
        // Colour 0 must fall back to R.color.text_black, and an empty description must hide the
        // whole middle layout.
        TextView description = (TextView) middle(shown(CommonDialog.newSimpleDialog(OK, "Saved", 0, CANCEL, OK))).getChildAt(0);
        assertEquals(activity.getColor(R.color.text_black), description.getCurrentTextColor());
        assertEquals(View.GONE, middle(shown(CommonDialog.newSimpleDialog(OK, "", 0, CANCEL, OK))).getVisibility());
    }

    @Test
    public void buttonDialogHoldsCustomViews() {
        View custom = new View(activity);
        CommonDialog dialog = CommonDialog.newButtonDialog(OK, CANCEL, OK).setCustomView(custom);
        // commitShow is the other show path; the custom view set before showing must end up as a
        // child of the middle layout.
        dialog.commitShow(activity);
        idle();
        assertTrue(dialog.e().isShowing());
        assertSame(middle(dialog), custom.getParent());

        View later = new View(activity);
        // A view added after showing must be attached at once, with no further idle.
        dialog.addCustomView(later);
        assertSame(middle(dialog), later.getParent());
    }

    @Test
    public void buttonClicksReachTheListenerIfAny() {
        final List<String> clicks = new ArrayList<>();
        CommonDialog dialog = shown(titleDialog().setClickListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick(CommonDialog dialog) {
                clicks.add("left");
            }

            @Override
            public void onRightClick(CommonDialog dialog) {
                clicks.add("right");
            }
        }));
        dialog.getLeftText().performClick();
        dialog.getRightText().performClick();
        assertEquals(Arrays.asList("left", "right"), clicks);

        // With the listener cleared, a click must neither reach the old listener, so the count
        // stays 2, nor dismiss the dialog by itself.
        dialog.setClickListener(null);
        dialog.getLeftText().performClick();
        assertEquals(2, clicks.size());
        assertTrue(dialog.e().isShowing());
    }

    @Test
    public void viewCreatedListenerChangesTheTexts() {
        // The listener's edits must still hold after show, so it has to run once the views exist,
        // and nothing later may overwrite them.
        CommonDialog dialog = shown(titleDialog().setViewCreatedListener(new CommonDialog.OnViewCreatedListener() {
            @Override
            public void onViewCreated(CommonDialog dialog) {
                dialog.getCenterText().setText("or");
                dialog.getRightText().setText("Go");
            }
        }));
        assertEquals("or", dialog.getCenterText().getText().toString());
        assertEquals("Go", dialog.getRightText().getText().toString());
    }

    @Test
    public void shownDialogChangesTitleButtonsAndDescription() {
        CommonDialog dialog = shown(titleDialog());
        TextView title = dialog.rootView.findViewById(R.id.dialog_title_txt);
        dialog.setTitle("New");
        dialog.setTitleColor(R.color.common_blue);
        assertEquals("New", title.getText().toString());
        assertEquals(activity.getColor(R.color.common_blue), title.getCurrentTextColor());
        // A resource id of 0 set after showing hides the title, as a 0 at construction does.
        dialog.setTitleRes(0);
        assertEquals(View.GONE, title.getVisibility());

        dialog.setLeftTextRes(0);
        dialog.setRightTextRes(android.R.string.no);
        assertEquals(View.GONE, dialog.getLeftText().getVisibility());
        assertEquals(activity.getString(android.R.string.no), dialog.getRightText().getText().toString());

        dialog.addDescriptionRes(android.R.string.yes);
        dialog.addDescriptionRes(0);
        // The dialog starts with one description (OK); android.R.string.yes adds a second and id 0
        // adds nothing, giving 2 children.
        assertEquals(2, middle(dialog).getChildCount());
        assertEquals(View.VISIBLE, middle(dialog).getVisibility());
        // An empty string hides the middle layout even though it still holds two children.
        dialog.addDescription("");
        assertEquals(View.GONE, middle(dialog).getVisibility());
    }

    @Test
    public void dialogIsModalAndSwallowsTheBackKey() {
        Dialog dialog = shown(titleDialog()).e();
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // Back key down then up must leave the dialog showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(dialog.isShowing());

        // setCancelable(false) must reach the platform dialog's cancelable flag.
        CommonDialog notCancelable = shown(titleDialog().setCancelable(false));
        assertFalse(shadowOf(notCancelable.e()).isCancelable());
    }

    @Test
    public void showWithoutActivityDoesNothing() {
        CommonDialog dialog = titleDialog();
        // With a null activity, show must return the same dialog and create no view, so rootView
        // stays null even after idle.
        assertSame(dialog, dialog.show(null));
        idle();
        assertNull(dialog.rootView);
    }

    @Test
    public void lifecycleIsLoggedAndShownDialogsCounted() throws Exception {
        // The counter is private and has no getter, so it is read by reflection; the test compares
        // with the value before showing because the shared instance may still count dialogs that
        // other tests in the same process showed and never dismissed.
        Field shownCount = DialogManager.class.getDeclaredField("shownCount");
        shownCount.setAccessible(true);
        int before = shownCount.getInt(DialogManager.getInstance());
        CommonDialog dialog = shown(titleDialog());
        assertEquals(before + 1, shownCount.getInt(DialogManager.getInstance()));
        dialog.e().dismiss();
        idle();
        assertEquals(before, shownCount.getInt(DialogManager.getInstance()));

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CommonDialog")) {
            logged.add(item.msg);
        }
        // Exactly these four messages, in this order, are expected for one show followed by one
        // dismiss.
        assertEquals(Arrays.asList("onAttach", "BaseDialog_onCreateView", "onActivityCreated", "onDestroyView>>>"), logged);
    }
}

/*
 * Builds a fragment-hosted dialog with a title, a middle area and up to two text buttons,
 * configured through static factories that store resource IDs and strings in an arguments bundle.
 * When its view is built, it inflates base_dialog_layout, finds the views, attaches click
 * listeners, reads the bundle into fields and then fills the middle area by type. Type 1 gets a
 * description text and type 2 gets a caller-supplied view. Button taps go to an
 * OnButtonClickListener, and an OnViewCreatedListener can adjust views after creation.
 * DialogManager is told when the view is built and when it is torn down.
 */
package com.priberix.bee.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.f;
import android.support.v4.app.o;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberix.bee.manager.DialogManager;
import com.priberix.bee.utils.Logger;
import com.priberix.bee.utils.StringUtils;
import com.priberix.wm.bee.R;

/**
 * Dialog with a title, a middle area and left/right buttons. The texts are passed
 * as resource IDs or strings in the arguments bundle.
 */
public class CommonDialog extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private static final String TAG = CommonDialog.class.getSimpleName();

    /**
     * Selects what applyType puts in the middle area: 1 adds a description text, 2 adds
     * customView, and any other value leaves it empty. It is read only when the view is built, so
     * it must be set before that.
     */
    public int type = 1;

    private TextView titleText;
    private TextView leftText;
    private TextView rightText;
    private TextView centerText;
    private LinearLayout middleLayout;

    private OnButtonClickListener clickListener;
    private OnViewCreatedListener viewCreatedListener;

    /**
     * Filled from the arguments bundle by readArguments, where a missing key reads as 0; the
     * setters hide a view for any ID not above zero.
     */
    private int titleId;
    private int leftTitleId;
    private int rightTitleId;
    private int simpleDescId;
    private int simpleDescColorId;
    private int selfLayoutId;
    private String title;
    private String simpleDesc;
    private int titleColorId;

    /**
     * rootView is reassigned each time the view is built; customView is held until applyType adds
     * it for type 2.
     */
    public View rootView;
    public View customView;
    /**
     * Decides at bind time whether the right button is enabled and whether it is colored
     * common_blue or text_gray.
     */
    private boolean rightEnabled = true;

    public CommonDialog setClickListener(OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public CommonDialog setViewCreatedListener(OnViewCreatedListener viewCreatedListener) {
        this.viewCreatedListener = viewCreatedListener;
        return this;
    }

    /**
     * Sets the dialog type: 1. Dialog with title, simple description and
     * 2 buttons. 2. Dialog with title and customizable content.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores all four IDs even when they are zero; a zero title or button ID still hides that
     * view, because the setters require a value above zero.
     */
    public static CommonDialog newTitleDialog(int title, int description, int left, int right) {
        CommonDialog dialog = new CommonDialog();
        dialog.setType(1);
        Bundle args = new Bundle();
        args.putInt("TITLE_ID", title);
        args.putInt("LELFT_TITLE_ID", left);
        args.putInt("RIGHT_TITLE_ID", right);
        args.putInt("SIMPLE_DESC_ID", description);
        dialog.g(args);
        return dialog;
    }


    /**
     * Zero left or color IDs are left out of the bundle and read back as 0, so left 0 hides the
     * left button and color 0 makes the text text_black.
     */
    public static CommonDialog newSimpleDialog(int title, String description, int descriptionColor, int left, int right) {
        CommonDialog dialog = new CommonDialog();
        dialog.setType(1);
        Bundle args = new Bundle();
        args.putInt("TITLE_ID", title);
        if (left != 0) {
            args.putInt("LELFT_TITLE_ID", left);
        }
        args.putInt("RIGHT_TITLE_ID", right);
        args.putString("SIMPLE_DESC", description);
        if (descriptionColor != 0) {
            args.putInt("SIMPLE_DESC_COLOR_ID", descriptionColor);
        }
        dialog.g(args);
        return dialog;
    }

    /**
     * Has no description, so the middle area stays empty unless setCustomView supplies a view.
     * With title 0, readArguments falls back to the TITLE string, which defaults to empty, so the
     * title is hidden.
     */
    public static CommonDialog newButtonDialog (int title, int left, int right) {
        CommonDialog dialog = new CommonDialog();
        dialog.setType(2);
        Bundle args = new Bundle();
        if (title != 0) args.putInt("TITLE_ID", title);
        if (left != 0) {
            args.putInt("LELFT_TITLE_ID", left);
        }
        if (right != 0) {
            args.putInt("RIGHT_TITLE_ID", right);
        }
        dialog.g(args);
        return dialog;
    }

    @Nullable
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(TAG, "BaseDialog_onCreateView");
        // Outside touches do not cancel the dialog, and onKey receives its key events.
        e().requestWindowFeature(Window.FEATURE_NO_TITLE);
        e().setCanceledOnTouchOutside(false);
        e().setOnKeyListener(this);
        rootView = View.inflate(p(), R.layout.base_dialog_layout, null);
        // The order matters: readArguments writes into the views found by bindViews, and applyType
        // uses the description fields that readArguments fills.
        bindViews(rootView);
        bindListeners();
        readArguments();
        applyType();
        // Paired with the onDialogDestroyed call in j().
        DialogManager.getInstance().onDialogShown();
        return rootView;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        Logger.info(TAG, "onAttach");
    }

    public CommonDialog setCancelable(boolean cancelable) {
        super.b(cancelable);
        return this;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        Logger.info(TAG, "onActivityCreated");
    }

    @Override
    public void a(View view, @Nullable Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Runs after the view is built, so the listener can change views obtained through
        // getLeftText, getRightText or getCenterText.
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated(this);
        }
    }

    private void bindViews(View rootView) {
        titleText = rootView.findViewById(R.id.dialog_title_txt);
        leftText = rootView.findViewById(R.id.dialog_left_txt);
        rightText = rootView.findViewById(R.id.dialog_right_txt);
        centerText = rootView.findViewById(R.id.dialog_center_txt);

        middleLayout = rootView.findViewById(R.id.dialog_middle_layout);
        if (rightText != null) {
            rightText.setEnabled(rightEnabled);
            rightText.setTextColor(q().getColor(rightEnabled ? R.color.common_blue : R.color.text_gray));
        }
    }

    private void bindListeners() {
        // Unlike bindViews, this has no null check, so the layout must contain both button IDs.
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getRightText() {
        return rightText;
    }
    public TextView getCenterText() {
        return centerText;
    }

    private void readArguments() {
        // With no bundle, nothing is read, and the title and buttons keep their layout state.
        Bundle args = l();
        if (args != null) {
            titleId = args.getInt("TITLE_ID", 0);
            leftTitleId = args.getInt("LELFT_TITLE_ID", 0);
            rightTitleId = args.getInt("RIGHT_TITLE_ID", 0);
            simpleDescColorId = args.getInt("SIMPLE_DESC_COLOR_ID", 0);
            simpleDescId = args.getInt("SIMPLE_DESC_ID", 0);
            selfLayoutId = args.getInt("SELF_LAYOUT_ID");
            // TITLE and SIMPLE_DESC default to an empty string, so setTitle and addDescription get
            // empty text rather than null when the keys are missing.
            title = args.getString("TITLE", "");
            simpleDesc = args.getString("SIMPLE_DESC", "");
            // A title resource ID takes precedence over a title string; for example, TITLE_ID 0
            // with an empty TITLE hides the title.
            if (titleId == 0) {
                setTitle(title);
            } else { setTitleRes(titleId); }
            // setTitleColor ignores values not above zero, so the layout's own color stays.
            setTitleColor(titleColorId);
            setLeftTextRes(leftTitleId);
            setRightTextRes(rightTitleId);
        }
    }

    private void applyType() {
        switch (type) {
            case 1:
                // A description resource ID takes precedence over the description string.
                if (simpleDescId == 0) {
                    addDescription(simpleDesc);
                } else {
                    addDescriptionRes(simpleDescId);
                }
                break;
            case 2:
                // A null customView leaves the middle area empty.
                if (customView != null) {
                    addCustomView(customView);
                }
                break;
        }
    }

    public CommonDialog setCustomView(View customView) {
        // Switches to type 2 so that applyType uses the view. It must be called before the view is
        // built, because applyType runs only then.
        setType(2);
        this.customView = customView;
        return this;
    }

    /**
     * Adds the view at full width and content height. A null view or a missing middleLayout adds
     * nothing, and each call appends another child.
     */
    public void addCustomView(View customView) {
        if (customView == null) return;
        if (middleLayout != null) {
            middleLayout.addView(customView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A description ID of zero or less adds nothing and leaves the middle area visible. Text uses
     * small_text size and simpleDescColorId if that is above zero, otherwise text_black.
     */
    public void addDescriptionRes(int description) {
        TextView textView = new TextView(p());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, p().getResources().getDimension(R.dimen.small_text));
        if (simpleDescColorId > 0) {
            textView.setTextColor(p().getResources().getColor(simpleDescColorId));
        } else {
            textView.setTextColor(p().getResources().getColor(R.color.text_black));
        }
        if (description > 0) {
            textView.setText(p().getResources().getString(description));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (middleLayout != null) {
                middleLayout.setGravity(Gravity.LEFT);
                middleLayout.addView(textView);
            }
        }
    }
    
    /**
     * Empty or null text hides the whole middle area instead of adding a view; otherwise it is
     * styled like addDescriptionRes.
     */
    public void addDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            middleLayout.setVisibility(View.GONE);
            return;
        }
        TextView textView = new TextView(p());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, p().getResources().getDimension(R.dimen.small_text));
        if (simpleDescColorId > 0) {
            textView.setTextColor(p().getResources().getColor(simpleDescColorId));
        } else {
            textView.setTextColor(p().getResources().getColor(R.color.text_black));
        }
        textView.setText(description);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (middleLayout != null) {
            middleLayout.setGravity(Gravity.LEFT);
            middleLayout.addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID; with no listener set, taps do nothing.
        switch (v.getId()) {
            case R.id.dialog_left_txt:
                if (clickListener != null) {
                    clickListener.onLeftClick(this);
                }
                break;
            case R.id.dialog_right_txt:
                if (clickListener != null) {
                    clickListener.onRightClick(this);
                }
                break;
        }
    }

    /**
     * Shows the title with the resource text when the ID is above zero and hides it otherwise; a
     * missing view is ignored.
     */
    public void setTitleRes(int titleRes) {
        if (titleText != null) {
            if (titleRes > 0) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(p().getString(titleRes));
            } else {
                titleText.setVisibility(View.GONE);
            }
        }
    }

    public void setTitle(String title) {
        if (titleText != null) {
            if (!StringUtils.isEmpty(title)) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(title);
            } else {
                titleText.setVisibility(View.GONE);
            }
        }
    }

    public void setTitleColor(int colorId) {
        if (colorId > 0) {
            titleText.setTextColor(p().getResources().getColor(colorId));
        }
    }

    /**
     * Follows the same show-or-hide rule as setTitleRes, for the left button.
     */
    public void setLeftTextRes(int left) {
        if (leftText != null) {
            if (left > 0) {
                leftText.setVisibility(View.VISIBLE);
                leftText.setText(p().getString(left));
            } else {
                leftText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same show-or-hide rule as setTitleRes, for the right button.
     */
    public void setRightTextRes(int right) {
        if (rightText != null) {
            if (right > 0) {
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(p().getString(right));
            } else {
                rightText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null activity does nothing. Otherwise it passes activity.f() and the activity's local
     * class name to a(), returning this for chaining.
     */
    public CommonDialog show(f activity) {
        if (activity != null) {
            a(activity.f(), activity.getLocalClassName());
        }
        return this;
    }

    /**
     * Unlike show, this has no null check and works through the object returned by
     * activity.f().a().
     */
    public void commitShow(f activity) {
        o transaction = activity.f().a();
        transaction.a(this, activity.getLocalClassName());
        transaction.c();
    }

    @Override public void j() {
        Logger.debug(TAG, "onDestroyView>>>");
        Dialog dialog = e();
        // Balances onDialogShown and runs before super.j().
        DialogManager.getInstance().onDialogDestroyed();
        // Drop the dismiss message of a retained dialog before its view goes away
        if (dialog != null && w()) {
            dialog.setDismissMessage(null);
        }
        super.j();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
    }

    @Override
    public void k(@Nullable Bundle savedInstanceState) {
        super.k(savedInstanceState);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both branches return true, so every key, back included, is consumed and does not close
        // the dialog by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return true;
    }

    /**
     * This interface for listening when need custom change views.
     */
    public interface OnViewCreatedListener {
        void onViewCreated(CommonDialog dialog);
    }

    /**
     * This interface for listening dialog button clicked.
     */
    public interface OnButtonClickListener {
        void onLeftClick(CommonDialog dialog);
        void onRightClick(CommonDialog dialog);
    }
}

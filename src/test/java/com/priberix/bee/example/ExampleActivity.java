/*
 * Shows one dialog while the activity is created, with the platform's alert title, its "untitled"
 * string as description and Cancel and OK buttons; each button's callback dismisses the dialog
 * itself.
 */
package com.priberix.bee.example;

import android.os.Bundle;
import android.support.v4.app.f;

import com.priberix.bee.view.dialog.CommonDialog;

/**
 * The library's example: an activity that shows a title dialog, which either button dismisses.
 */
public class ExampleActivity extends f {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments run title, description, left button, right button; show can take this because
        // the activity extends f.
        CommonDialog.newTitleDialog(android.R.string.dialog_alert_title, android.R.string.untitled,
                android.R.string.cancel, android.R.string.ok)
                .setClickListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick(CommonDialog dialog) {
                        // A click does not dismiss the dialog on its own, as the test with a null
                        // listener checks, so each callback has to.
                        dialog.e().dismiss();
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog) {
                        dialog.e().dismiss();
                    }
                })
                .show(this);
    }
}

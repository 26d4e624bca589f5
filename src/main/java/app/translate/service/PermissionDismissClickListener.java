/*
 * Dismisses the permission popup first, then simulates a click on enableLayout, so that layout's
 * handler runs with the dialog already closed.
 */
package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.TakePermission;

public class PermissionDismissClickListener implements View.OnClickListener {
    public final TakePermission permission;

    public PermissionDismissClickListener(TakePermission permission) {
        this.permission = permission;
    }

    @Override
    public void onClick(View v) {
        permission.popupDialog.dismiss();
        permission.enableLayout.performClick();
    }
}

/*
 * Forwards a click to the permission screen's enableRow by calling performClick, so that row's own
 * listener does the work.
 */
package app.translate.service;

import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.TakePermission;

public class PermissionClickListener implements View.OnClickListener {
    public final TakePermission permission;

    public PermissionClickListener(TakePermission permission) {
        this.permission = permission;
    }

    @Override
    public void onClick(View v) {
        permission.enableRow.performClick();
    }
}

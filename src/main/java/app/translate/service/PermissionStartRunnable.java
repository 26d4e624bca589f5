/*
 * Opens the keyboard picker through TakePermission's static helper whenever it is run or posted to
 * a handler.
 */
package app.translate.service;

import com.zalraria.easymarathivoicetypingkeyboard.activity.TakePermission;

public class PermissionStartRunnable implements Runnable {
    public final TakePermission permission;

    public PermissionStartRunnable(TakePermission permission) {
        this.permission = permission;
    }

    @Override
    public void run() {
        TakePermission.showKeyboardPicker(permission);
    }
}

/*
 * Checks whether the keyboard is enabled. The first time it is, the runnable marks the permission
 * screen as done, starts MainActivity and finishes the permission screen. Otherwise it only sets
 * keyboardSelected to false.
 */
package app.translate.service;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.MainActivity;
import com.zalraria.easymarathivoicetypingkeyboard.activity.TakePermission;

public class PermissionResultRunnable implements Runnable {
    public final TakePermission permission;

    public PermissionResultRunnable(TakePermission permission) {
        this.permission = permission;
    }

    @Override
    public void run() {
        if (permission.isKeyboardEnabled()) {
            // settingsOpened guards this branch, so after one success later runs do nothing, and
            // MainActivity starts at most once per TakePermission instance.
            if (!permission.settingsOpened) {
                permission.settingsOpened = true;
                permission.chooseIcon.setBackgroundResource(R.drawable.done);
                Log.d("bbbbbbbbbb", "True");
                permission.keyboardSelected = true;

                // Only an empty back-hour value on SDK levels above 22 adds the "screen" extra set
                // to "permission". The other two paths start MainActivity with no extras.
                if (permission.preferences.getBackHour().equals("")) {
                    if (Build.VERSION.SDK_INT > 22) {
                        Intent intent = new Intent(permission, MainActivity.class);
                        intent.putExtra("screen", "permission");
                        permission.startActivity(intent);
                        // Calling finish after startActivity removes the permission screen, so
                        // back does not return to it.
                        permission.finish();

                    } else {
                        Intent intent = new Intent(permission, MainActivity.class);
                        permission.startActivity(intent);
                        permission.finish();
                    }

                } else {
                    Intent intent = new Intent(permission, MainActivity.class);
                    permission.startActivity(intent);
                    permission.finish();
                }
            }
        } else {
            Log.d("bbbbbbbbbb", "False");
            permission.keyboardSelected = false;
        }
    }
}

/*
 * PermissionEnableClickListener posts this runnable. It starts TransparentActivity using that
 * listener's permission screen as the intent's context and as the caller of startActivity.
 */
package app.translate.service;

import android.content.Intent;

import com.zalraria.easymarathivoicetypingkeyboard.activity.TransparentActivity;

public class TransparentActivityStarter implements Runnable {
    public final PermissionEnableClickListener owner;

    public TransparentActivityStarter(PermissionEnableClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.permission, TransparentActivity.class);
        owner.permission.startActivity(intent);
    }
}

/*
 * Opens the settings screen from the floating overlay. It detaches the overlay, starts
 * SettingActivity as a new task, hides the given content and bubble views, and marks the service
 * as not expanded.
 */
package app.translate.service;

import android.content.Intent;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.CBTranslatorWatcherService;
import com.zalraria.easymarathivoicetypingkeyboard.activity.SettingActivity;

public class OpenSettingsClickListener implements View.OnClickListener {

    public final CBTranslatorWatcherService service;
    public final View contentView;
    public final View bubbleView;

    public OpenSettingsClickListener(CBTranslatorWatcherService service, View contentView, View bubbleView) {
        this.service = service;
        this.contentView = contentView;
        this.bubbleView = bubbleView;
    }

    @Override
    public void onClick(View view) {
        // The parent check is needed because removing an unattached view throws.
        if(this.service.floatingView.getParent() != null) {
            this.service.windowManager.removeViewImmediate(this.service.floatingView);
        }

        Intent intent = new Intent(service.getApplicationContext(), SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the flag set from addFlags, so only FLAG_ACTIVITY_NEW_TASK is sent;
        // that flag is required when starting an activity from a service's application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.getApplicationContext().startActivity(intent);

        contentView.setVisibility(View.GONE);
        bubbleView.setVisibility(View.GONE);
        // Clearing expanded keeps later expand and hide logic in step with the hidden views.
        this.service.expanded = false;

        if(this.service.floatingView.getParent() != null) {
            this.service.windowManager.removeViewImmediate(this.service.floatingView);
        }
    }
}

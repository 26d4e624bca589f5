/*
 * Bridges the clipboard manager's primary-clip callback to the watcher service: each change
 * notification is passed straight to onClipboardChanged, with no filtering here.
 */
package app.translate.service;

import android.content.ClipboardManager;

import com.zalraria.easymarathivoicetypingkeyboard.activity.CBTranslatorWatcherService;

public class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

    public final CBTranslatorWatcherService service;

    public ClipChangeListener(CBTranslatorWatcherService service) {
        this.service = service;
    }

    @Override
    public void onPrimaryClipChanged() {
        this.service.onClipboardChanged();
    }
}

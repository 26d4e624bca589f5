/*
 * Expands the floating overlay from its collapsed bubble, but only when the service may draw over
 * other apps. It re-adds an attached overlay with windowParams, swaps the collapsed view for the
 * expanded one and cancels pending handler work. It then reloads the saved language pair, sets up
 * text-to-speech for the target language, labels both languages, and refreshes and reveals the
 * input area.
 */
package app.translate.service;

import android.view.View;
import android.widget.TextView;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.CBTranslatorWatcherService;

import app.translate.view.TranslatorInputView;

import java.util.Arrays;
import java.util.Locale;

public class TranslatorExpandListener implements View.OnClickListener {

    public final View collapsedView;
    public final View expandedView;
    public final String[] languageCodes;
    public final String[] languageNames;
    public final TextView toLabel;
    public final TextView fromLabel;
    public final CBTranslatorWatcherService watcherService;

    public TranslatorExpandListener(CBTranslatorWatcherService watcherService, View collapsedView, View expandedView,
                                    String[] languageCodes, String[] languageNames, TextView fromLabel, TextView toLabel) {
        this.watcherService = watcherService;
        this.collapsedView = collapsedView;
        this.expandedView = expandedView;
        this.languageCodes = languageCodes;
        this.languageNames = languageNames;
        this.fromLabel = fromLabel;
        this.toLabel = toLabel;
    }

    @Override
    public void onClick(View view) {

        if (watcherService.canDrawOverlay()) {
            // An attached overlay is removed and added back with windowParams; a detached overlay
            // is not added here.
            if (watcherService.floatingView.getParent() != null) {
                watcherService.windowManager.removeViewImmediate(watcherService.floatingView);
                watcherService.windowManager.addView(watcherService.floatingView, watcherService.windowParams);
            }

            // expanded is set before the handler is cleared, so a HideViewsRunnable that still
            // runs sees true and leaves the view alone.
            watcherService.expanded = true;
            collapsedView.setVisibility(View.GONE);
            expandedView.setVisibility(View.VISIBLE);
            // A null token removes every pending callback and message on this handler.
            watcherService.handler.removeCallbacksAndMessages(null);
            // Missing preferences give empty codes. These match nothing in languageCodes, so both
            // labels keep their previous text, and the target locale gets an empty language.
            watcherService.fromLanguage = watcherService.preferences.getString("FROM_LANGUAGE", "");
            watcherService.toLanguage = watcherService.preferences.getString("TO_LANGUAGE", "");
            // The target locale carries only a language code, with no country part.
            watcherService.targetLocale = new Locale(watcherService.toLanguage);
            // This locale goes to initTextToSpeech, and the voice is chosen from it.
            watcherService.initTextToSpeech(watcherService.targetLocale);
            int fromIndex = Arrays.asList(languageCodes).indexOf(watcherService.fromLanguage);
            if (fromIndex >= 0 && fromIndex < languageNames.length)
                fromLabel.setText(languageNames[fromIndex]);
            int toIndex = Arrays.asList(languageCodes).indexOf(watcherService.toLanguage);
            if (toIndex >= 0 && toIndex < languageNames.length)
                toLabel.setText(languageNames[toIndex]);
            // This assumes the view with id content is a TranslatorInputView, or it throws
            // ClassCastException.
            TranslatorInputView inputView = watcherService.floatingView.findViewById(R.id.content);
            inputView.refresh();
            // The input and result fields are made visible after the refresh, so they show
            // refreshed content.
            watcherService.floatingView.findViewById(R.id.edt_service_input).setVisibility(View.VISIBLE);
            watcherService.floatingView.findViewById(R.id.edt_service_result).setVisibility(View.VISIBLE);
            watcherService.floatingView.findViewById(R.id.img_service_speak).requestFocus();
        }

    }
}

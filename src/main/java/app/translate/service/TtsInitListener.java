/*
 * Completes text-to-speech setup for the floating overlay. On success it marks speech ready, sets
 * the engine's language and shows both speak buttons; on ERROR it hides them.
 */
package app.translate.service;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.CBTranslatorWatcherService;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {

    public final CBTranslatorWatcherService service;
    public final Locale locale;

    public TtsInitListener(CBTranslatorWatcherService service, Locale locale) {
        this.service = service;
        this.locale = locale;
    }

    @Override
    public void onInit(int status) {
        // Any status other than ERROR, not only SUCCESS, counts as success.
        if (status != TextToSpeech.ERROR) {
            service.speechReady = true;
            // onInit reads the engine from the service's textToSpeech field, so that field must
            // already hold this engine.
            service.textToSpeech.setLanguage(locale);
            service.floatingView.findViewById(R.id.img_service_speak).setVisibility(View.VISIBLE);
            service.floatingView.findViewById(R.id.img_service_speak_input).setVisibility(View.VISIBLE);
        } else {
            // speechReady is left unchanged on failure.
            service.floatingView.findViewById(R.id.img_service_speak).setVisibility(View.GONE);
            service.floatingView.findViewById(R.id.img_service_speak_input).setVisibility(View.GONE);
        }
    }
}

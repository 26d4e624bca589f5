/*
 * Reads the translator's result text aloud when the result speak button is tapped. targetLanguage
 * selects the engine: a match with firstLanguage uses firstTextToSpeech, and any other value uses
 * secondTextToSpeech. Each engine gets a locale from its language and its optional country-code
 * resource. If that locale reports missing data or no support, a toast is shown and the
 * speech-data install screen is started. Otherwise the language and the saved rate are set, and
 * the result is spoken unless the volume is off, in which case a toast says so.
 */
package app.translate.service;

import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.zalraria.easymarathivoicetypingkeyboard.activity.MarathiTranslate;

import java.util.Locale;

public class SpeakTargetClickListener implements View.OnClickListener {

    public final MarathiTranslate translator;

    public SpeakTargetClickListener(MarathiTranslate translator) {
        this.translator = translator;
    }

    @Override
    public void onClick(View view) {
        //开始一个动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        translator.speakResultButton.startAnimation(scaleAnimation);
        // An empty result field stops here, after the button has pulsed.
        if (!"".equals(translator.resultText.getText().toString())) {
            // The target side is checked, not the source, because the result is in the target
            // language.
            if (translator.targetLanguage.equals(translator.firstLanguage)) {
                Locale locale;
                // With first_country_code empty the locale has no country part; otherwise it pairs
                // firstLanguage with that code, for example xx and YY giving xx_YY.
                if ("".equals(translator.getResources().getString(R.string.first_country_code))) {
                    locale = new Locale(translator.firstLanguage);
                } else {
                    locale = new Locale(translator.firstLanguage, translator.getResources().getString(R.string.first_country_code));
                }
                // Only LANG_MISSING_DATA and LANG_NOT_SUPPORTED block speech; every other status
                // returned by isLanguageAvailable lets it go ahead.
                if (translator.firstTextToSpeech.isLanguageAvailable(locale) != TextToSpeech.LANG_MISSING_DATA
                        && translator.firstTextToSpeech.isLanguageAvailable(locale) != TextToSpeech.LANG_NOT_SUPPORTED) {
                    // Missing preference_speech_rate falls back to 1.0; values above 1 speak
                    // faster and below 1 slower.
                    float speechRate = translator.preferences.getFloat("preference_speech_rate", 1.0f);
                    translator.firstTextToSpeech.setLanguage(locale);
                    translator.firstTextToSpeech.setSpeechRate(speechRate);
                    // isVolumeOff is checked after the language and rate are set, so those
                    // settings change even when nothing is spoken.
                    if (!translator.isVolumeOff()) {
                        // API 21 and later take the Bundle-and-utterance-id overload, here both
                        // null; earlier releases use the older overload taking a parameter map.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // QUEUE_FLUSH interrupts whatever the engine is saying, so a second
                            // tap starts the result over.
                            translator.firstTextToSpeech.speak(translator.resultText.getText()
                                    .toString(), TextToSpeech.QUEUE_FLUSH, null
                                    , null);
                        } else {
                            translator.firstTextToSpeech.speak(translator.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } else {
                        Toast.makeText(translator, translator.getString(R.string.volume_is_off),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // The long toast tells the user the language cannot be spoken before the
                    // install screen opens.
                    Toast.makeText(translator.getApplicationContext(),
                            translator.getResources().getString(R.string.language_not_supported), Toast.LENGTH_LONG).show();
                    Intent installIntent = null;
                    //下面为启动安装tts引擎和声音文件引擎的activity
                    try {
                        installIntent = new Intent();
                        // The install screen belongs to the speech engine and lets the user fetch
                        // voice data for missing languages.
                        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                    translator.startActivity(installIntent);
                }
            } else {
                Locale locale;
                // Here the locale comes from secondLanguage and second_country_code; an empty code
                // again gives a language-only locale.
                if ("".equals(translator.getResources().getString(R.string.second_country_code))) {
                    locale = new Locale(translator.secondLanguage);
                } else {
                    locale = new Locale(translator.secondLanguage, translator.getResources().getString(R.string.second_country_code));
                }
                // The second engine passes the same two-status test before it speaks.
                if (translator.secondTextToSpeech.isLanguageAvailable(locale) != TextToSpeech.LANG_MISSING_DATA
                        && translator.secondTextToSpeech.isLanguageAvailable(locale) != TextToSpeech.LANG_NOT_SUPPORTED) {
                    float speechRate = translator.preferences.getFloat("preference_speech_rate", 1.0f);
                    translator.secondTextToSpeech.setLanguage(locale);
                    translator.secondTextToSpeech.setSpeechRate(speechRate);
                    // The volume check applies to both engines, so muting blocks either branch.
                    if (!translator.isVolumeOff()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            translator.secondTextToSpeech.speak(translator.resultText.getText()
                                    .toString(), TextToSpeech.QUEUE_FLUSH, null
                                    , null);
                        } else {
                            translator.secondTextToSpeech.speak(translator.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } else {
                        Toast.makeText(translator, translator.getString(R.string.volume_is_off),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(translator.getApplicationContext(),
                            translator.getResources().getString(R.string.language_not_supported), Toast.LENGTH_LONG).show();
                    //下面为启动安装tts引擎和声音文件引擎的activity
                    Intent installIntent = new Intent();
                    // The second branch builds the install intent without a try block before
                    // starting it.
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    translator.startActivity(installIntent);
                }
            }
        }
    }
}

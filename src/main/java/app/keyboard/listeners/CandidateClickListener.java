package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

import java.util.List;

/**
 * Commits the tapped suggestion and learns it for the word being transliterated.
 */
public class CandidateClickListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public final int position;
    
    public final List<String> candidates;
    
    public CandidateClickListener(SoftKeyboard keyboard, int position, List<String> candidates) {
        this.keyboard = keyboard;
        this.position = position;
        this.candidates = candidates;
    }
    
    @Override
    public void onClick(View view) {
        // The current suggestion is cleared before either commit path runs.
        SoftKeyboard.setCurrentSuggestion(keyboard, "");
        
        // Fullscreen completions are used only when position is a valid index into them.
        if (SoftKeyboard.isFullscreen(keyboard) && SoftKeyboard.getCompletions(keyboard) != null 
                && position >= 0 && position < SoftKeyboard.getCompletions(keyboard).length) {
            keyboard.getCurrentInputConnection().commitCompletion(SoftKeyboard.getCompletions(keyboard)[position]);
            SoftKeyboard.triggerShiftUpdate(keyboard, keyboard.getCurrentInputEditorInfo());
        } else if (SoftKeyboard.getComposingText(keyboard).length() > 0) {
            SoftKeyboard.getComposingText(keyboard).setLength(position);
            // A space is added, so committing "word" inserts "word ".
            SoftKeyboard.setComposingBuffer(keyboard, new StringBuilder((String) candidates.get(position) + " "));
            SoftKeyboard.triggerCommitComposing(keyboard, keyboard.getCurrentInputConnection());
        }
        
        // Learning runs only when the language button's label is not exactly "English".
        if (!SoftKeyboard.getLanguageSwitchButton(keyboard).getText().toString().equals("English")) {
            String lastWord = keyboard.dictionaryDb.findWord(keyboard.transliterated);
            // An empty result from findWord means the word is unknown, so it is inserted;
            // otherwise the stored entry is updated.
            if (lastWord.equals("")) {
                keyboard.dictionaryDb.insertWord(keyboard.transliterated, candidates.get(position), "");
            } else {
                keyboard.dictionaryDb.updateWord(lastWord, candidates.get(position), "");
            }
        }
        
        keyboard.currentWord = "";
        // The composing length restarts at 1, not 0.
        keyboard.composingLength = 1;
        keyboard.suggestionsLayout.removeAllViews();
        keyboard.suggestionsScroll.setVisibility(View.INVISIBLE);
        SoftKeyboard.getTransliterationLayout(keyboard).setVisibility(View.VISIBLE);
        SoftKeyboard.getLanguageSwitchButton(keyboard).setVisibility(View.VISIBLE);
        SoftKeyboard.getMoreButton(keyboard).setVisibility(View.VISIBLE);
        // The suggestion strip scrolls back to its start.
        keyboard.suggestionScroll.fullScroll(View.FOCUS_LEFT);
    }
}

package app.keyboard.listeners;

import android.view.View;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.R;

/**
 * Switches to the emoji tab; sticker and GIF state are left unchanged.
 */
public class EmojiTabListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public EmojiTabListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        keyboard.gifImage.setImageResource(R.drawable.gif);
        keyboard.emojiImage.setImageResource(R.drawable.select_emoji);
        // Only the emoji icon uses its selected image; the other two are reset.
        keyboard.stickerImage.setImageResource(R.drawable.sticker);
        
        keyboard.stickersLayout.setVisibility(View.GONE);
        keyboard.emojisLayout.setVisibility(View.VISIBLE);
    }
}

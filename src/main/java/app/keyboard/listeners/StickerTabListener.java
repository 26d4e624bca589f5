package app.keyboard.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.R;

/**
 * Switches the media panel to stickers in a three-column grid.
 */
public class StickerTabListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public StickerTabListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        keyboard.stickerImage.setImageResource(R.drawable.select_sticker);
        keyboard.emojiImage.setImageResource(R.drawable.emoji);
        keyboard.gifImage.setImageResource(R.drawable.gif);
        
        // The sub-category selection goes back to the first one, matching loadCategory(1, 0).
        keyboard.selectedSubCategory = 0;
        keyboard.stickersLayout.setVisibility(View.VISIBLE);
        keyboard.emojisLayout.setVisibility(View.GONE);
        // stickerMode is static, so the mode is shared by every keyboard instance.
        SoftKeyboard.stickerMode = "sticker";
        
        LinearLayoutManager layoutManager = new GridLayoutManager(keyboard.context, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        keyboard.subCategoryIconList.setLayoutManager(layoutManager);
        
        // Category 1 is loaded here, while GifTabListener loads category 0.
        keyboard.loadCategory(1, 0);
    }
}

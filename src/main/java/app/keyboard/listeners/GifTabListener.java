package app.keyboard.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.R;

/**
 * Switches the media panel to GIFs in a single horizontal row.
 */
public class GifTabListener implements android.view.View.OnClickListener {
    
    public final SoftKeyboard keyboard;
    
    public GifTabListener(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public void onClick(View view) {
        keyboard.emojiImage.setImageResource(R.drawable.emoji);
        keyboard.stickerImage.setImageResource(R.drawable.sticker);
        keyboard.gifImage.setImageResource(R.drawable.select_gif);
        
        // GIFs reuse the stickers layout, so only the mode, layout manager and category tell them
        // apart.
        keyboard.selectedSubCategory = 0;
        keyboard.stickersLayout.setVisibility(View.VISIBLE);
        keyboard.emojisLayout.setVisibility(View.GONE);
        SoftKeyboard.stickerMode = "gif";
        
        LinearLayoutManager layoutManager = new GridLayoutManager(keyboard.context, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        keyboard.subCategoryIconList.setLayoutManager(layoutManager);
        
        // Category 0 is loaded here, while StickerTabListener loads category 1.
        keyboard.loadCategory(0, 0);
    }
}

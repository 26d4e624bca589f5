/*
 * Dismisses the share dialog from an EmojiArt2Fragment grid tap when its close button is pressed;
 * the constructor keeps both the item listener and that dialog.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class EmojiArt2CloseListener implements View.OnClickListener {
        public final EmojiArt2Fragment.EmojiArt2ItemClickListener itemListener;
        public final Dialog dialog;
        public EmojiArt2CloseListener(final EmojiArt2Fragment.EmojiArt2ItemClickListener itemListener, final Dialog dialog){
            this.itemListener = itemListener;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

/*
 * Sends the tapped text through ShareUtils.sendText, using the activity found through the item
 * listener at click time; it holds no dialog, so the share dialog stays open.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class EmojiArt2ShareListener implements View.OnClickListener {
        public final EmojiArt2Fragment.EmojiArt2ItemClickListener itemListener;
        public final String shareText;
        public EmojiArt2ShareListener(final EmojiArt2Fragment.EmojiArt2ItemClickListener itemListener, final String shareText){
            this.itemListener = itemListener;
            this.shareText = shareText;
        }
        @Override
        public void onClick(View v) {
            ShareUtils.sendText(itemListener.getFragment().getActivity(), shareText);
        }
    }

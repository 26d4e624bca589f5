/*
 * Hands the tapped text to ShareUtils.shareToWhatsapp and then dismisses the share dialog. The
 * activity is looked up through the item listener when the button is pressed, not stored at
 * construction.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class EmojiArt2WhatsAppListener implements View.OnClickListener {
        public final EmojiArt2Fragment.EmojiArt2ItemClickListener itemListener;
        public final String shareText;
        public final Dialog dialog;
        public EmojiArt2WhatsAppListener(final EmojiArt2Fragment.EmojiArt2ItemClickListener itemListener, final String shareText, final Dialog dialog){
            this.itemListener = itemListener;
            this.shareText = shareText;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View view) {

            ShareUtils.shareToWhatsapp(itemListener.getFragment().getActivity(), shareText);
            dialog.dismiss();
        }
    }

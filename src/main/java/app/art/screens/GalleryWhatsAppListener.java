/*
 * Hands the tapped text to ShareUtils.shareToWhatsapp and then dismisses the share dialog. The
 * activity comes from itemListener.getFragment() when the button is pressed, not from a value
 * stored at construction.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class GalleryWhatsAppListener implements View.OnClickListener {
        public final GalleryFragment.GalleryItemClickListener itemListener;
        public final String shareText;
        public final Dialog dialog;
        public GalleryWhatsAppListener(final GalleryFragment.GalleryItemClickListener itemListener, final String shareText, final Dialog dialog){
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

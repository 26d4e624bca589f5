/*
 * Hands the tapped text to ShareUtils.shareToWhatsapp and then dismisses the share dialog. The
 * activity comes from itemListener.getFragment() when the button is pressed, not from a stored
 * value.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

import app.style.ShareUtils;

public class NewYearWhatsAppListener implements View.OnClickListener {
        public final NewYearFragment.NewYearItemClickListener itemListener;
        public final String shareText;
        public final Dialog dialog;
        public NewYearWhatsAppListener(final NewYearFragment.NewYearItemClickListener itemListener, final String shareText, final Dialog dialog){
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

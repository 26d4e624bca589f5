/*
 * Sends the tapped text through ShareUtils.sendText, taking the activity from
 * itemListener.getFragment() at click time; it holds no dialog, so the share dialog is left open.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class GalleryShareListener implements View.OnClickListener {
        public final GalleryFragment.GalleryItemClickListener itemListener;
        public final String shareText;
        public GalleryShareListener(final GalleryFragment.GalleryItemClickListener itemListener, final String shareText){
            this.itemListener = itemListener;
            this.shareText = shareText;
        }
        @Override
        public void onClick(View v) {

            ShareUtils.sendText(itemListener.getFragment().getActivity(), shareText);

        }
    }

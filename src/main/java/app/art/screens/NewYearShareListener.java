/*
 * Sends the tapped text through ShareUtils.sendText, taking the activity from
 * itemListener.getFragment() at click time; it holds no dialog, so the share dialog is left open.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class NewYearShareListener implements View.OnClickListener {
        public final NewYearFragment.NewYearItemClickListener itemListener;
        public final String shareText;
        public NewYearShareListener(final NewYearFragment.NewYearItemClickListener itemListener, final String shareText){
            this.itemListener = itemListener;
            this.shareText = shareText;
        }
        @Override
        public void onClick(View v) {
            ShareUtils.sendText(itemListener.getFragment().getActivity(), shareText);
        }
    }

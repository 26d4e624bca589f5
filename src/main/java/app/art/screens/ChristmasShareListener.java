/*
 * Handles a share button tied to ChristmasFragment's item listener. It passes the text to
 * ShareUtils.sendText with the activity reached through getFragment(). It holds no dialog, so any
 * dialog showing stays open.
 */
package app.art.screens;

import android.view.View;

import app.style.ShareUtils;

public class ChristmasShareListener implements View.OnClickListener {
        public final ChristmasFragment.ChristmasItemClickListener itemListener;
        public final String shareText;
        public ChristmasShareListener(final ChristmasFragment.ChristmasItemClickListener itemListener, final String shareText){
            this.itemListener = itemListener;
            this.shareText = shareText;
        }
        @Override
        public void onClick(View v) {
            ShareUtils.sendText(itemListener.getFragment().getActivity(), shareText);
        }
    }

/*
 * Dismisses the share dialog from a NewYearFragment grid tap when its close button is pressed; the
 * constructor keeps both the item listener and that dialog.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class NewYearCloseListener implements View.OnClickListener {
        public final NewYearFragment.NewYearItemClickListener itemListener;
        public final Dialog dialog;
        public NewYearCloseListener(final NewYearFragment.NewYearItemClickListener itemListener, final Dialog dialog){
            this.itemListener = itemListener;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

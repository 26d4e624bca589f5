/*
 * Dismisses the share dialog from a ChristmasFragment grid tap when the dialog's close button is
 * pressed; the constructor keeps both the item listener and that dialog.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class ChristmasCloseListener implements View.OnClickListener {
        public final ChristmasFragment.ChristmasItemClickListener itemListener;
        public final Dialog dialog;
        public ChristmasCloseListener(final ChristmasFragment.ChristmasItemClickListener itemListener, final Dialog dialog){
            this.itemListener = itemListener;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

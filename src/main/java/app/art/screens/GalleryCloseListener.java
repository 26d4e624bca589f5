/*
 * Dismisses the share dialog from a GalleryFragment grid tap when its close button is pressed; the
 * constructor keeps both the item listener and that dialog.
 */
package app.art.screens;

import android.app.Dialog;
import android.view.View;

public class GalleryCloseListener implements View.OnClickListener {
        public final GalleryFragment.GalleryItemClickListener itemListener;
        public final Dialog dialog;
        public GalleryCloseListener(final GalleryFragment.GalleryItemClickListener itemListener, final Dialog dialog){
            this.itemListener = itemListener;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {

                dialog.dismiss();

        }
    }

/*
 * Shows ShareUtils.labels in a grid through LabelArrayAdapter and opens a share dialog for
 * whichever cell is tapped. Each dialog button listener here is nested inside
 * CategoryItemClickListener, so it calls getActivity() directly on the enclosing fragment instead
 * of holding an owner reference. Each tap creates one dialog and four listeners, and every
 * listener captures that tap's text, plus the dialog where it needs it.
 */
package app.art.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.style.ShareUtils;
import app.style.StyleIndexes;
import app.ui.adapter.LabelArrayAdapter;

/**
 * Grid of the fixed ShareUtils.labels strings, with size index 6.
 */
public class CategoryArtFragment extends Fragment {

    public GridView gridView;


    public LabelArrayAdapter adapter;

    public CategoryArtFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_art, container, false);

        gridView = (GridView) rootView.findViewById(R.id.gridView1);
        // This shared static keeps the value 6 only until another page's onCreateView overwrites
        // it. It is written before the adapter is constructed.
        StyleIndexes.sizeIndex = 6;
        adapter = new LabelArrayAdapter(this.getActivity(),
                ShareUtils.labels);


        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new CategoryItemClickListener());

        return rootView;
    }

    /**
     * It is an inner class rather than a static one, so it and every listener nested in it share
     * this fragment instance.
     */
    class CategoryItemClickListener implements AdapterView.OnItemClickListener {

        public CategoryItemClickListener() {

        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int arg2, long arg3) {
            // Reads the label from the tapped cell's own view, so it matches what the adapter drew
            // there.
            TextView textView = (TextView) arg1.findViewById(R.id.textView);
            final String text = textView.getText().toString();
            if (text == null) {
                Toast.makeText(getActivity(),
                        "Please select text...", Toast.LENGTH_SHORT).show();
                return;
            }

            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog);
            // The back key and a tap outside the dialog close it too, not only the close image.
            dialog.setCancelable(true);
            // The generic findViewById infers ImageView from the assignment, so no cast is
            // written.
            ImageView closeDialog = dialog.findViewById(R.id.iv_close);
            ImageView whatsapp = dialog.findViewById(R.id.btn_whatsapp);
            ImageView share = dialog.findViewById(R.id.btn_share_dialog);
            ImageView copy = dialog.findViewById(R.id.btn_copy_dialog);
            // Copy and WhatsApp dismiss the dialog after acting; share keeps it open.
            copy.setOnClickListener(new CategoryCopyListener(text, dialog));

            whatsapp.setOnClickListener(new CategoryWhatsAppListener(text, dialog));

            share.setOnClickListener(new CategoryShareListener(text));

            closeDialog.setOnClickListener(new CategoryCloseListener(dialog));

            dialog.show();
        }

        /**
         * Only dismisses the dialog, and that dialog is the one built for the same tap.
         */
        class CategoryCloseListener implements View.OnClickListener {
            public final Dialog dialog;

            public CategoryCloseListener(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }

        class CategoryShareListener implements View.OnClickListener {
            public final String text;

            public CategoryShareListener(String text) {
                this.text = text;
            }

            @Override
            public void onClick(View v) {
                // Hands the text and activity to ShareUtils.sendText and leaves the dialog
                // showing, so the user can still copy or close afterwards.
                ShareUtils.sendText(getActivity(), text
                );
            }
        }

        /**
         * Shares the tap's text to WhatsApp through the fragment's activity, then closes the
         * dialog.
         */
        class CategoryWhatsAppListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public CategoryWhatsAppListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                ShareUtils.shareToWhatsapp(getActivity(),
                        text);
                dialog.dismiss();
            }
        }

        /**
         * Copies the text, confirms it with a toast, then closes the dialog.
         */
        class CategoryCopyListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public CategoryCopyListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                ShareUtils.copyToClipboard(getActivity(),
                        text);

                Toast.makeText(getActivity(),
                        "Coppied to clipboard", Toast.LENGTH_SHORT)
                        .show();
                dialog.dismiss();
            }
        }
    }
}

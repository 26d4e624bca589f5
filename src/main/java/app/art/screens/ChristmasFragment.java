/*
 * Shows the static ShareUtils.captions array in a grid through a StringArrayAdapter, parsing no
 * asset. A tap reads the caption in the tapped cell and opens a share dialog. Copy is a local
 * class, while WhatsApp, share and close go to ChristmasWhatsAppListener, ChristmasShareListener
 * and ChristmasCloseListener, which reach this fragment through the item listener's getFragment.
 */
package app.art.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import androidx.fragment.app.Fragment;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.style.ShareUtils;
import app.style.StyleIndexes;
import app.ui.adapter.StringArrayAdapter;

// A fragment containing art grid

public class ChristmasFragment extends Fragment {


    public StringArrayAdapter adapter;
    public GridView gridView;
    public ChristmasFragment() {

    }

    /**
     * Reads the Christmas.json asset whole into one UTF-8 string, using available() for the buffer
     * size and a single read; on IOException it prints the trace and returns null.
     */
    public String loadJson(){
        String json = null;
        try {
            InputStream is = this.getActivity().getAssets().open("Christmas.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_art, container, false);
        gridView = rootView.findViewById(R.id.gridView1);
        // Shared static field: this grid writes 1 and the art grid writes 5, so whichever view was
        // built last leaves its value.
        StyleIndexes.sizeIndex = 1;
        // The grid is filled from the static ShareUtils.captions array, so no asset or JSON
        // is parsed here.
        adapter = new StringArrayAdapter(this.getActivity(),ShareUtils.captions);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ChristmasItemClickListener());
        return rootView;
    }

    /**
     * Builds a new share dialog per tap for the caption shown in the tapped cell, taken from its
     * textView rather than from the array by position.
     */
    class ChristmasItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        // Gives the dialog button listeners in their own files access to this fragment
        ChristmasFragment getFragment() {
            return ChristmasFragment.this;
        }

        public void onItemClick(android.widget.AdapterView<?> parent, // The
                // AdapterView
                // where the
                // click
                // happened.
                View view, // The view within the AdapterView that was
                // clicked (this will be a view provided by the
                // adapter)
                int position, // The position of the view in the adapter.
                long id // The row id of the item that was clicked.
        ) {

            TextView textView = view.findViewById(R.id.textView);
            // Final so the local copy class can capture it.
            final String shareText = textView.getText().toString();


            if (shareText == null) {
                Toast.makeText(ChristmasFragment.this.getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
                return;
            }
            // custom dialog
            final Dialog dialog = new Dialog(ChristmasFragment.this.getActivity());
            // Must come before setContentView; the platform throws if a window feature is
            // requested after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog);
            dialog.setCancelable(true);
            ImageView ivClose = dialog.findViewById(R.id.iv_close);
            ImageView whatsapp = dialog.findViewById(R.id.btn_whatsapp);
            ImageView share = dialog.findViewById(R.id.btn_share_dialog);
            ImageView copy = dialog.findViewById(R.id.btn_copy_dialog);

            // Copies the caption, confirms with a toast and closes the dialog.
            class ChristmasCopyListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    ShareUtils.copyToClipboard((Context) ChristmasFragment.this.getActivity(), shareText);
                    Toast.makeText(ChristmasFragment.this.getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
            copy.setOnClickListener(new ChristmasCopyListener());


            // The WhatsApp and close listeners get the dialog so they can dismiss it; the share
            // listener is built with the text only.
            whatsapp.setOnClickListener(new ChristmasWhatsAppListener(this, shareText,dialog));


            share.setOnClickListener(new ChristmasShareListener(this, shareText));


            ivClose.setOnClickListener(new ChristmasCloseListener(this, dialog));

            dialog.show();
        }
    }

}

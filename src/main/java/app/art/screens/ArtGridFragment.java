/*
 * Builds a grid over ShareUtils.phrases in onCreateView and attaches one ArtItemClickListener.
 * Each tap reads the tapped cell's text and builds a new dialog. Its copy, WhatsApp, share and
 * close buttons each get a new listener that captures that text and that dialog. Copy, WhatsApp
 * and close dismiss the dialog, while share leaves it showing. The listeners in other files reach
 * the fragment through the item listener's fragment field.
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
import app.ui.adapter.PhraseArrayAdapter;

/**
 * Grid of the fixed ShareUtils.phrases strings, with the same share dialog as the other art
 * pages.
 */
public class ArtGridFragment extends Fragment {

    public GridView gridView;

    public PhraseArrayAdapter adapter;

    public ArtGridFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_art, container, false);

        gridView = (GridView) rootView.findViewById(R.id.gridView1);

        // The field is static and shared by every art page, so it holds the value from whichever
        // page's view was created last. It is written before the adapter is built.
        StyleIndexes.sizeIndex = 3;

        //CREATE AN ADAPTER FOR THE LIST
        adapter = new PhraseArrayAdapter(this.getActivity(),
                ShareUtils.phrases);

        //ATTACH ADAPTER FOR SHOWING THE LIST IN THE GRIDVIEW
        gridView.setAdapter(adapter);

        // Each view creation gets a fresh listener, and each tap builds its own dialog, so no
        // dialog from an earlier tap is reused.
        gridView.setOnItemClickListener(new ArtItemClickListener());

        return rootView;
    }

    /**
     * It is a non-static inner class, so it carries the fragment instance. The WhatsApp, share and
     * close listeners receive it as their owner.
     */
    class ArtItemClickListener implements AdapterView.OnItemClickListener {

        // outer fragment, reached by the dialog button listeners
        final ArtGridFragment fragment = ArtGridFragment.this;

        public ArtItemClickListener() {

        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int arg2, long arg3) {
            // Takes the text from the tapped cell's own view, so it is exactly what the adapter
            // displayed in that cell.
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
            // Besides the close image, the back key and a tap outside also close the dialog.
            dialog.setCancelable(true);
            ImageView closeDialog = (ImageView) dialog.findViewById(R.id.iv_close);
            ImageView whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
            ImageView share = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
            ImageView copy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
            copy.setOnClickListener(new ArtCopyDialogListener(text, dialog));

            whatsapp.setOnClickListener(new ArtGridWhatsAppListener(this, text, dialog));

            share.setOnClickListener(new ArtShareListener(this, text));

            closeDialog.setOnClickListener(new ArtDismissListener(this, dialog));

            dialog.show();

        }

        /**
         * Copies the text, shows a toast and then dismisses the dialog. getActivity() resolves
         * through the enclosing fragment.
         */
        class ArtCopyDialogListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public ArtCopyDialogListener(String text, Dialog dialog) {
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

/*
 * Reads art ids from the Life.json asset into artIds, shows them in a grid through
 * ArrayListAdapter and opens a share dialog for a tapped cell's text. Parsing happens in
 * onCreateView before the adapter is created. Each artInfo entry contributes its artid in array
 * order. A parse failure is printed and leaves the list as far as it got. LifeItemClickListener
 * builds a new dialog per tap, and its fragment field lets the listeners kept in other files reach
 * this fragment.
 */
package app.art.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.style.ShareUtils;
import app.style.StyleIndexes;
import app.ui.adapter.ArrayListAdapter;

public class LifeArtFragment extends Fragment {
    public GridView gridView;
    /**
     * The list belongs to the fragment instance rather than the view, so onCreateView empties it
     * before each reload.
     */
    public ArrayList<String> artIds = new ArrayList<>();
    public ArrayListAdapter adapter;

    /**
     * Decodes the full Life.json asset as UTF-8, or prints the error and returns null if the asset
     * cannot be opened or read. onCreateView is its only caller, so the fragment is attached when
     * getActivity() runs.
     */
    public String loadLifeJson() {
        try {
            InputStream is = this.getActivity().getAssets().open("Life.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_art, container, false);

        gridView = (GridView) rootView.findViewById(R.id.gridView1);
        // The same static size index is written by every art page, so the value that stands is the
        // one from the most recent view creation.
        StyleIndexes.sizeIndex = 1;
        {
            try {
                JSONObject obj = new JSONObject(
                        loadLifeJson());
                JSONArray m_jArry = obj.getJSONArray("artInfo");
                // The clear runs only once artInfo has been found, so a bad file keeps the earlier
                // ids. It also stops a rebuilt view from duplicating entries, for example 5 ids
                // turning into 10.
                artIds.clear();
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jo_inside = m_jArry.getJSONObject(i);
                    // The artid is read twice, once for the log and once to add it. An entry
                    // without it throws, which stops the loop with the earlier ids kept.
                    Log.d("Details-->", jo_inside.getString("artid"));
                    artIds.add(jo_inside.getString("artid"));
                }

            }catch (JSONException e) {
                // The exception is swallowed after printing, and the grid below is still built
                // from artIds.
                e.printStackTrace();
            }

        }
        // The adapter receives the list only after parsing is done.
        adapter = new ArrayListAdapter(this.getActivity(),
                artIds);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new  LifeItemClickListener());


        return rootView;
    }

    /**
     * It is an inner class tied to this fragment instance, and it is passed as the owner to the
     * WhatsApp, share and close listeners.
     */
    class LifeItemClickListener implements AdapterView.OnItemClickListener{
        // Enclosing fragment, used by the dialog button listeners
        final LifeArtFragment fragment = LifeArtFragment.this;

        public LifeItemClickListener(){

        }
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int arg2, long arg3) {
            // The text is read back from the tapped cell's view, so it is the displayed string for
            // that entry.
            TextView textView = (TextView) arg1.findViewById(R.id.textView);
            final String text = textView.getText().toString();
            if(text==null) {
                Toast.makeText(getActivity(),
                        "Please select text...", Toast.LENGTH_SHORT).show();
                return;
            }

            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog);
            // The back key and outside taps close the dialog as well as the close image.
            dialog.setCancelable(true);
            ImageView closeDialog = (ImageView) dialog.findViewById(R.id.iv_close);
            ImageView whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
            ImageView share = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
            ImageView copy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
            copy.setOnClickListener(new LifeCopyDialogListener(text,dialog));

            whatsapp.setOnClickListener(new LifeArtWhatsAppListener(this,text,dialog));

            // The share listener holds no dialog, so the dialog remains open after sharing.
            share.setOnClickListener(new LifeArtShareTextListener(this,text));

            closeDialog.setOnClickListener(new LifeArtCloseDialogListener(this,dialog));

            dialog.show();

        }


        /**
         * Copies the text, shows a confirmation toast and then dismisses. Being nested, it calls
         * getActivity() on the enclosing fragment.
         */
        class LifeCopyDialogListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public LifeCopyDialogListener(String text, Dialog dialog) {
                this.text =text;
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

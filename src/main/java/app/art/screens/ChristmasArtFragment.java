/*
 * Loads art ids from the Christmas.json asset into artIds and shows them in a grid through
 * ArrayListAdapter; tapping a cell opens a share dialog for that cell's text. onCreateView reads
 * the whole asset into a string, walks its artInfo array and collects each entry's artid before
 * building the adapter. If parsing stops partway, the grid shows the ids collected so far. The
 * item listener exposes the fragment through its fragment field for the dialog listeners kept in
 * other files.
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

public class ChristmasArtFragment extends Fragment {
    public GridView gridView;
    /**
     * This is an instance field, so it outlives a recreation of the view, and onCreateView empties
     * it before refilling it.
     */
    public ArrayList<String> artIds = new ArrayList<>();
    public ArrayListAdapter adapter;

    /**
     * Returns the whole asset decoded as UTF-8, or null after printing the stack trace if opening
     * or reading fails. It is called only from onCreateView, while the fragment is attached, so
     * getActivity() is available.
     */
    public String loadChristmasJson() {
        try {
            InputStream is = this.getActivity().getAssets().open("Christmas.json");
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
        // This static is shared with every other art page, so the last page to create its view
        // decides the value.
        StyleIndexes.sizeIndex = 1;
        {
            try {
                JSONObject obj = new JSONObject(
                        loadChristmasJson());
                JSONArray m_jArry = obj.getJSONArray("artInfo");
                // The list is cleared only after the text has parsed and an artInfo array has been
                // found. A failed parse therefore keeps the previous ids. A second view creation
                // refills rather than appends, so 12 ids stay 12 instead of becoming 24.
                artIds.clear();
                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject jo_inside = m_jArry.getJSONObject(i);
                    // Each entry needs an artid string. A missing one throws JSONException, which
                    // ends the loop but keeps the ids already added.
                    Log.d("Details-->", jo_inside.getString("artid"));
                    artIds.add(jo_inside.getString("artid"));
                }

            } catch (JSONException e) {
                // Parse errors are only printed, and the grid is still built from whatever artIds
                // holds.
                e.printStackTrace();
            }

        }
        // Built after parsing finishes, so the adapter receives the ids as loaded.
        adapter = new ArrayListAdapter(this.getActivity(),
                artIds);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new ChristmasItemClickListener());


        return rootView;
    }


    /**
     * It is an inner class. Its fragment field gives the listeners in other files a path to this
     * fragment's activity.
     */
    class ChristmasItemClickListener implements AdapterView.OnItemClickListener {

        // outer fragment, reached by the dialog button listeners
        final ChristmasArtFragment fragment = ChristmasArtFragment.this;

        public ChristmasItemClickListener() {

        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int arg2, long arg3) {
            // The text comes from the tapped cell's view, so it is the string the adapter drew for
            // that id.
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
            // Back key and outside taps can dismiss the dialog as well.
            dialog.setCancelable(true);
            ImageView closeDialog = (ImageView) dialog.findViewById(R.id.iv_close);
            ImageView whatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
            ImageView share = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
            ImageView copy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);
            copy.setOnClickListener(new ChristmasCopyDialogListener(text, dialog));

            whatsapp.setOnClickListener(new ChristmasArtWhatsAppListener(this, text, dialog));

            share.setOnClickListener(new ChristmasArtShareListener(this, text));

            closeDialog.setOnClickListener(new ChristmasDismissListener(this, dialog));

            dialog.show();

        }


        /**
         * Copies the text to the clipboard, shows a toast and then dismisses the dialog. It is
         * nested, so getActivity() reaches the enclosing fragment directly.
         */
        class ChristmasCopyDialogListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public ChristmasCopyDialogListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                ShareUtils.copyToClipboard(getActivity(), text);

                Toast.makeText(getActivity(),"Coppied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }
}

/*
 * Shows a grid of valentine art ids and opens a share dialog for the tapped cell. onCreateView
 * reads the bundled Valentine.json asset through readAssetJson and collects each artid under
 * artInfo into artIds. The grid shows only those ids, in file order, through an ArrayListAdapter;
 * no fixed entries are prepended. A tap makes ValentineItemClickListener read the cell's text and
 * build a dialog whose copy, WhatsApp, share and close buttons each get a listener holding that
 * text. readAssetJson needs the fragment attached, because it calls getActivity().
 */
package app.art.screens;

import android.app.Dialog;
import android.content.Context;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.style.ShareUtils;
import app.style.StyleIndexes;
import app.ui.adapter.ArrayListAdapter;

public class ValentineFragment extends Fragment {
    public GridView gridView;
    public ArrayListAdapter adapter;

    /**
     * Ids parsed from Valentine.json, and the only content of the grid. It is cleared before each
     * parse, so recreating the view does not duplicate cells.
     */
    public ArrayList<String> artIds = new ArrayList<>();

    /**
     * Reads the asset into a single buffer sized from available() and decodes it as UTF-8. It
     * returns null, after printing the trace, when opening or reading throws IOException.
     */
    public String readAssetJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("Valentine.json");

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
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_art, container, false);

        gridView = (GridView) view.findViewById(R.id.gridView1);
        // Sets the shared static StyleIndexes.sizeIndex to 1 for this screen. Other fragments
        // write 5, so the value reflects whichever view was created last.
        StyleIndexes.sizeIndex = 1;
        JSONObject jsonRootObject;
        // A parse failure, a missing artInfo or a missing artid lands in the catch below. Ids
        // already added remain, so the grid may show only part of the file.
        try {
            //Create a JSONObject from the asset file contents
            jsonRootObject = new JSONObject(readAssetJson());

            //Get the instance of JSONArray that contains JSONObjects
            JSONArray jsonArray = jsonRootObject.getJSONArray("artInfo");

            //Iterate the jsonArray, log each art id and collect it
            artIds.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Log.d("Details-->", jsonObject.getString("artid"));
                artIds.add(jsonObject.getString("artid"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty or failed asset gives a grid with no cells, since artIds is all the adapter
        // receives.
        adapter = new ArrayListAdapter(getActivity(), artIds);
        gridView.setAdapter(adapter);

        // One listener handles all cells, taking the text from the tapped view rather than
        // indexing artIds by pos.
        gridView.setOnItemClickListener(new ValentineItemClickListener());
        return view;
    }

    class ValentineItemClickListener implements AdapterView.OnItemClickListener {
        // Enclosing fragment, used by the dialog button listeners
        final ValentineFragment fragment = ValentineFragment.this;

        public ValentineItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Each cell layout is expected to contain a TextView with id textView. Its text is
            // what gets copied or shared.
            TextView textView = (TextView) view.findViewById(R.id.textView);
            String text = textView.getText().toString();
            if (text == null) {
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            } else {
                // Every tap builds a separate dialog with listeners bound to that tap's text.
                final Dialog dialog = new Dialog(getActivity());
                // Window features must be requested before content is set, so this comes ahead of
                // setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                dialog.setCancelable(true);
                ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btnWhatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btnOther = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
                ImageView btnCopy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);

                // Copy and WhatsApp handlers get the dialog so they can dismiss it. The share
                // handler holds only the text and leaves the dialog showing.
                btnCopy.setOnClickListener(new ValentineCopyListener(text, dialog));
                btnWhatsapp.setOnClickListener(new ValentineWhatsAppListener(this, text, dialog));
                btnOther.setOnClickListener(new ValentineShareListener(this, text));
                ivClose.setOnClickListener(new ValentineDismissListener(this, dialog));

                dialog.show();
            }
        }

        /**
         * Copies the text to the clipboard, shows a toast and dismisses the dialog. getActivity()
         * refers to the enclosing ValentineFragment.
         */
        class ValentineCopyListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public ValentineCopyListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                ShareUtils.copyToClipboard((Context) getActivity(), text);
                Toast.makeText(getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }
}

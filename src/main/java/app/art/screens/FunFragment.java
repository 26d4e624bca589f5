/*
 * Shows a grid of fun art entries and opens a share dialog for the tapped cell. onCreateView loads
 * the bundled Fun.json asset through readAssetJson and gathers every artid under artInfo into
 * artIds. It then appends those ids after the fixed entries of ShareUtils.funArts and hands the
 * combined list to a FunGridAdapter. On a tap, FunItemClickListener reads the cell's text and
 * shows a dialog whose copy, WhatsApp, share and close buttons each get a listener holding that
 * text. readAssetJson relies on getActivity(), so the fragment must be attached.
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
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.style.ShareUtils;
import app.style.StyleIndexes;
import app.ui.adapter.FunGridAdapter;

public class FunFragment extends Fragment {
    public GridView gridView;
    public FunGridAdapter adapter;

    /**
     * Ids from Fun.json. It is cleared before each parse, so rebuilding the view does not
     * duplicate entries.
     */
    public ArrayList<String> artIds = new ArrayList<>();

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. It
     * returns null after printing the trace if opening or reading throws IOException.
     */
    public String readAssetJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("Fun.json");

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
        // Writes the static StyleIndexes.sizeIndex that the fragments share; this one sets 5, and
        // the last fragment to create its view leaves its value in place.
        StyleIndexes.sizeIndex = 5;
        JSONObject jsonRootObject;
        // Bad JSON or a missing artInfo or artid key jumps to the catch below. Any ids already
        // collected are kept, and the grid is built anyway.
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

        // Wrapping Arrays.asList in a new ArrayList allows the adds below, because the asList view
        // has a fixed size. With 4 funArts entries and 3 asset ids, cells 0–3 are fixed and 4–6
        // come from Fun.json.
        ArrayList<String> gridIds = new ArrayList<>(Arrays.asList(ShareUtils.funArts));
        for (int k = 0; k < artIds.size(); k++) {
            gridIds.add(artIds.get(k));
        }

        adapter = new FunGridAdapter(getActivity(), gridIds);
        gridView.setAdapter(adapter);

        // A single listener handles all cells. It takes the text from the clicked view, not from
        // gridIds at pos.
        gridView.setOnItemClickListener(new FunItemClickListener());
        return view;
    }

    class FunItemClickListener implements AdapterView.OnItemClickListener {
        // Enclosing fragment, used by the dialog button listeners
        final FunFragment fragment = FunFragment.this;

        public FunItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // The cell layout must supply a TextView with id textView. Its displayed text is what
            // the dialog acts on.
            TextView textView = (TextView) view.findViewById(R.id.textView);
            String text = textView.getText().toString();
            if (text == null) {
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            } else {
                // Each tap creates its own dialog and listeners, so earlier dialogs keep their own
                // text.
                final Dialog dialog = new Dialog(getActivity());
                // The title feature must be requested before content is set on the window, so this
                // call precedes setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                dialog.setCancelable(true);
                ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btnWhatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btnOther = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
                ImageView btnCopy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);

                // Copy and WhatsApp listeners receive the dialog and dismiss it after acting. The
                // share listener receives only the text and does not close it.
                btnCopy.setOnClickListener(new FunCopyListener(text, dialog));
                btnWhatsapp.setOnClickListener(new FunWhatsappListener(this, text, dialog));
                btnOther.setOnClickListener(new FunShareListener(this, text));
                ivClose.setOnClickListener(new FunCloseListener(this, dialog));

                dialog.show();
            }
        }
        /**
         * Puts the stored text on the clipboard, shows a confirmation toast and dismisses the
         * dialog. getActivity() resolves to the outer FunFragment.
         */
        class FunCopyListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public FunCopyListener(String text, Dialog dialog) {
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

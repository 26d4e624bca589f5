/*
 * Shows a grid of food art entries and opens a share dialog for whichever cell is tapped.
 * onCreateView reads the bundled Food.json asset through readAssetJson and collects every artid
 * listed under artInfo into artIds. It then appends those ids after the fixed entries of
 * ShareUtils.foodArts and gives the combined list to a FoodGridAdapter. A tap makes
 * FoodItemClickListener read that cell's text and build a dialog whose copy, WhatsApp, share and
 * close buttons each get their own listener. readAssetJson calls getActivity(), so it needs the
 * fragment attached.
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
import app.ui.adapter.FoodGridAdapter;

public class FoodFragment extends Fragment {
    public GridView gridView;
    public FoodGridAdapter adapter;

    /**
     * Ids parsed from the asset. It is cleared before each parse, so a recreated view does not
     * append the same ids a second time.
     */
    public ArrayList<String> artIds = new ArrayList<>();

    /**
     * Sizes one buffer from available(), reads into it and decodes it as UTF-8. When opening or
     * reading throws IOException it prints the trace and returns null.
     */
    public String readAssetJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("Food.json");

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
        // Static field shared through StyleIndexes; each fragment writes its own value here (5 for
        // this one), so the fragment that last created its view decides what it holds.
        StyleIndexes.sizeIndex = 5;
        JSONObject jsonRootObject;
        // A malformed asset or a missing artInfo or artid key ends in the catch below. Ids added
        // before the failure stay in artIds and the grid is still built from them.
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

        // Copying into a new ArrayList gives a growable list, since the Arrays.asList view is
        // fixed-size and add on it would throw. Fixed entries come first: with 3 in foodArts and 2
        // asset ids, cells 0–2 are fixed and 3–4 come from Food.json.
        ArrayList<String> gridIds = new ArrayList<>(Arrays.asList(ShareUtils.foodArts));
        for (int k = 0; k < artIds.size(); k++) {
            gridIds.add(artIds.get(k));
        }

        adapter = new FoodGridAdapter(getActivity(), gridIds);
        gridView.setAdapter(adapter);

        // One listener serves every cell. It reads the text from the tapped view itself rather
        // than looking up pos in gridIds.
        gridView.setOnItemClickListener(new FoodItemClickListener());
        return view;
    }

    class FoodItemClickListener implements AdapterView.OnItemClickListener {
        // Enclosing fragment, used by the dialog button listeners
        final FoodFragment fragment = FoodFragment.this;

        public FoodItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Each cell layout is expected to hold a TextView with id textView. Its current text
            // is what the dialog copies or shares.
            TextView textView = (TextView) view.findViewById(R.id.textView);
            String text = textView.getText().toString();
            if (text == null) {
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            } else {
                // A new dialog and new button listeners are built on every tap, so each handler
                // holds only this tap's text.
                final Dialog dialog = new Dialog(getActivity());
                // The no-title feature has to be requested before setContentView, because window
                // features cannot be changed once content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                dialog.setCancelable(true);
                ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btnWhatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btnOther = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
                ImageView btnCopy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);

                // The copy and WhatsApp handlers get the dialog so they can dismiss it after
                // acting. The share handler gets only the text.
                btnCopy.setOnClickListener(new FoodCopyListener(text, dialog));
                btnWhatsapp.setOnClickListener(new FoodWhatsAppListener(this, text, dialog));
                btnOther.setOnClickListener(new FoodShareListener(this, text));
                ivClose.setOnClickListener(new FoodCloseListener(this, dialog));

                dialog.show();
            }
        }

        /**
         * Copies the stored text to the clipboard, confirms with a toast, then closes the dialog.
         * getActivity() here resolves to the enclosing fragment's method.
         */
        class FoodCopyListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public FoodCopyListener(String text, Dialog dialog) {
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

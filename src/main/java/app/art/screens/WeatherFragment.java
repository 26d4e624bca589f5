/*
 * Shows a grid of weather art ids and opens a share dialog for the tapped cell. onCreateView
 * parses the bundled Weather.json asset through readAssetJson and fills artIds with each artid
 * under artInfo. The grid shows only those ids, in file order, through an ArrayListAdapter. A tap
 * makes WeatherItemClickListener read the cell's text and open a dialog whose copy, WhatsApp,
 * share and close buttons each get a listener carrying that text. readAssetJson uses
 * getActivity(), so the fragment must be attached.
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

public class WeatherFragment extends Fragment {
    public GridView gridView;
    public ArrayListAdapter adapter;

    /**
     * Ids from Weather.json and the grid's sole content. It is cleared before each parse, so
     * recreating the view does not duplicate them.
     */
    public ArrayList<String> artIds = new ArrayList<>();

    /**
     * Reads the asset into one buffer sized by available() and decodes it as UTF-8. If opening or
     * reading throws IOException, it prints the trace and returns null.
     */
    public String readAssetJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("Weather.json");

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
        // Writes 1 into the static StyleIndexes.sizeIndex shared with the other fragments. The
        // fragment that last created its view sets the value in effect.
        StyleIndexes.sizeIndex = 1;
        JSONObject jsonRootObject;
        // Malformed JSON or a missing artInfo or artid key goes to the catch below. Ids read
        // before the failure are kept, and the grid is still built.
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
        // The adapter gets artIds alone, so an asset that yields no ids gives an empty grid.
        adapter = new ArrayListAdapter(getActivity(), artIds);
        gridView.setAdapter(adapter);

        // A single listener serves every cell, reading the text from the clicked view instead of
        // looking up pos.
        gridView.setOnItemClickListener(new WeatherItemClickListener());
        return view;
    }

    class WeatherItemClickListener implements AdapterView.OnItemClickListener {
        // Enclosing fragment, used by the dialog button listeners
        final WeatherFragment fragment = WeatherFragment.this;

        public WeatherItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // The cell layout is expected to hold a TextView with id textView, whose text is
            // passed to every dialog action.
            TextView textView = (TextView) view.findViewById(R.id.textView);
            String text = textView.getText().toString();
            if (text == null) {
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            } else {
                // A new dialog is created on each tap, and its listeners capture this tap's text.
                final Dialog dialog = new Dialog(getActivity());
                // The no-title feature has to be set before setContentView, since a window's
                // features cannot change once it has content.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.share_dialog);
                dialog.setCancelable(true);
                ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
                ImageView btnWhatsapp = (ImageView) dialog.findViewById(R.id.btn_whatsapp);
                ImageView btnOther = (ImageView) dialog.findViewById(R.id.btn_share_dialog);
                ImageView btnCopy = (ImageView) dialog.findViewById(R.id.btn_copy_dialog);

                // Copy and WhatsApp handlers take the dialog and close it after acting. The share
                // handler takes only the text and leaves the dialog open.
                btnCopy.setOnClickListener(new WeatherCopyListener(text, dialog));
                btnWhatsapp.setOnClickListener(new WeatherWhatsappListener(this, text, dialog));
                btnOther.setOnClickListener(new WeatherShareListener(this, text));
                ivClose.setOnClickListener(new WeatherCloseListener(this, dialog));

                dialog.show();
            }
        }

        /**
         * Copies the held text to the clipboard, confirms with a toast and dismisses the dialog.
         * getActivity() resolves to the outer WeatherFragment.
         */
        class WeatherCopyListener implements View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public WeatherCopyListener(String text, Dialog dialog) {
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

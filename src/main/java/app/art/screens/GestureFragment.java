/*
 * Shows a grid of text art read from the Gesture.json asset and opens a share dialog when a cell
 * is tapped. onCreateView reads the asset through loadJSONFromAsset, collects every "artid" string
 * of the "artInfo" array into artIds, and hands that list to the grid's adapter. Tapping a cell
 * reads the cell's text view and builds a dialog with four buttons, each with its own listener:
 * copy, WhatsApp, share and close. The item listener's fragment field is how the separate
 * top-level listeners reach this fragment's activity.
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

import app.ui.adapter.ArrayListAdapter;
import app.style.ShareUtils;
import app.style.StyleIndexes;

public class GestureFragment extends Fragment {
    public ArrayListAdapter adapter;
    public GridView gridView;
    /**
     * Art strings in asset order; cleared before each parse so that a recreated view does not add
     * a second copy of every entry.
     */
    public ArrayList<String> artIds = new ArrayList<>();

    /**
     * Returns the whole asset as one UTF-8 string, or null when opening or reading throws
     * IOException; the buffer is sized from available() and filled by one read call.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("Gesture.json");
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
        View view = inflater.inflate(R.layout.activity_art, container, false);
        gridView = view.findViewById(R.id.gridView1);
        // StyleIndexes.sizeIndex is static, so setting it to 1 here changes the value for every
        // other user of that class as well.
        StyleIndexes.sizeIndex = 1;
        try {
            // A JSONException from parsing or from a missing key is printed and not rethrown, so
            // the grid is still built from whatever ids were added before the failure.
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("artInfo");
            artIds.clear();
            // For {"artInfo":[{"artid":"a"},{"artid":"b"}]} this loop logs and adds "a" and then
            // "b"; an entry without "artid" throws and ends the loop early.
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                Log.d("Details-->", jo_inside.getString("artid"));
                artIds.add(jo_inside.getString("artid"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new ArrayListAdapter(getActivity(), artIds);
        gridView.setAdapter(adapter);
        // A new item listener per created view; it holds this fragment so the dialog button
        // listeners can reach its activity.
        gridView.setOnItemClickListener(new GestureItemClickListener());
        return view;
    }

    class GestureItemClickListener implements AdapterView.OnItemClickListener {
        // outer fragment, read by the dialog button listeners
        final GestureFragment fragment = GestureFragment.this;

        public GestureItemClickListener() {}

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The shared text is read from the tapped cell's view, not from artIds by position, so
            // it is whatever the adapter put in that text view.
            TextView textView = view.findViewById(R.id.textView);
            String text = (textView.getText()).toString();
            if (text == null) {
                Toast.makeText(getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
            } else {
                {
                    //custom dialog
                    final Dialog dialog = new Dialog(getActivity());
                    // The no-title feature must be requested before setContentView, because window
                    // features cannot be requested once content has been set.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.share_dialog);
                    dialog.setCancelable(true);
                    // set the custom dialog components
                    ImageView btnClose = dialog.findViewById(R.id.iv_close);
                    ImageView btnWhatsApp = dialog.findViewById(R.id.btn_whatsapp);
                    ImageView btnShare = dialog.findViewById(R.id.btn_share_dialog);
                    ImageView btnCopy = dialog.findViewById(R.id.btn_copy_dialog);
                    // Each button listener holds the same text; copy and WhatsApp also dismiss the
                    // dialog, while share leaves it open until close is tapped.
                    btnCopy.setOnClickListener(new GestureCopyListener(text, dialog));
                    btnWhatsApp.setOnClickListener(new WhatsAppShareListener(this, text, dialog));
                    btnShare.setOnClickListener(new ShareTextListener(this, text));
                    btnClose.setOnClickListener(new CloseDialogListener(this, dialog));
                    dialog.show();
                }
            }
        }

        /**
         * Being an inner class, its getActivity() calls go to the enclosing fragment, so unlike
         * the other button listeners it needs no owner field.
         */
        class GestureCopyListener implements android.view.View.OnClickListener {
            public final String text;
            public final Dialog dialog;

            public GestureCopyListener(String text, Dialog dialog) {
                this.text = text;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // Copies first, then shows the toast, then dismisses, so the toast still appears
                // after the dialog closes.
                ShareUtils.copyToClipboard((Context) getActivity(), text);
                Toast.makeText(getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }
}

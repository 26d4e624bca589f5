/*
 * Fills a grid with each "artid" string from the emojiart1.json asset, showing the artIds list
 * through an ArrayListAdapter with nothing prepended. A tap opens a share dialog for the text in
 * the tapped cell. All four dialog buttons are local classes that capture that text and the
 * dialog. Copy, WhatsApp and close dismiss the dialog; the share button leaves it open.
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

/**
 * A fragment containing art grid
 */
public class EmojiArt1Fragment extends Fragment {


    /**
     * Replaced by a new adapter over artIds on every onCreateView.
     */
    public ArrayListAdapter adapter;
    /**
     * This field belongs to the instance; building the view again clears it before refilling the
     * list the adapter shows.
     */
    public ArrayList<String> artIds = new ArrayList<String>();
    public GridView gridView;
    public EmojiArt1Fragment() {

    }

    /**
     * Reads emojiart1.json whole into one UTF-8 string with a buffer sized by available() and a
     * single read; it returns null after printing the trace on IOException.
     */
    public String loadJson(){
        String json = null;
        try {
            InputStream is = this.getActivity().getAssets().open("emojiart1.json");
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
        // Shared static field, also written by the other fragments here; the value left is the one
        // from the last view built.
        StyleIndexes.sizeIndex = 1;
        try {
            // Malformed JSON or a missing "artInfo" key is caught below. artIds then keeps the
            // previous build's ids if the failure came before the clear, or the ids read before
            // the failing entry.
            JSONObject obj = new JSONObject(loadJson());
            JSONArray m_jArry = obj.getJSONArray("artInfo");


            artIds.clear();
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                // getString throws for an entry without "artid", which stops the loop.
                Log.d("Details-->", jo_inside.getString("artid"));

                artIds.add(jo_inside.getString("artid"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no defaults prepended, an empty asset array or an early parse failure leaves the
        // grid empty.
        adapter = new ArrayListAdapter(this.getActivity(),artIds);
         gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new EmojiArt1ItemClickListener());
        return rootView;
    }

    /**
     * Creates a new dialog per tap, taking the text from the tapped cell's textView rather than
     * from artIds by position.
     */
    class EmojiArt1ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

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
            // Final so the four local listener classes can capture it.
            final String shareText = textView.getText().toString();


            if (shareText == null) {
                Toast.makeText(EmojiArt1Fragment.this.getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
                return;
            }
            // custom dialog
            final Dialog dialog = new Dialog(EmojiArt1Fragment.this.getActivity());
            // Requested before setContentView, since the platform throws if a window feature is
            // asked for after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog);
            dialog.setCancelable(true);
            ImageView ivClose = dialog.findViewById(R.id.iv_close);
            ImageView whatsapp = dialog.findViewById(R.id.btn_whatsapp);
            ImageView share = dialog.findViewById(R.id.btn_share_dialog);
            ImageView copy = dialog.findViewById(R.id.btn_copy_dialog);

            class EmojiArt1CopyListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    ShareUtils.copyToClipboard((Context) EmojiArt1Fragment.this.getActivity(), shareText);
                    Toast.makeText(EmojiArt1Fragment.this.getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
            copy.setOnClickListener(new EmojiArt1CopyListener());

            // Passes the activity looked up at click time rather than one stored when the dialog
            // was built.
            class EmojiArt1WhatsAppListener implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    ShareUtils.shareToWhatsapp(EmojiArt1Fragment.this.getActivity(), shareText);
                    dialog.dismiss();
                }
            }
            whatsapp.setOnClickListener(new EmojiArt1WhatsAppListener());

            // Unlike the other three buttons, this one does not dismiss, so the dialog stays up
            // after the text is sent.
            class EmojiArt1ShareListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    ShareUtils.sendText(EmojiArt1Fragment.this.getActivity(), shareText);
                }
            }
            share.setOnClickListener(new EmojiArt1ShareListener());

            class EmojiArt1CloseListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }
            ivClose.setOnClickListener(new EmojiArt1CloseListener());

            dialog.show();
        }
    }

}

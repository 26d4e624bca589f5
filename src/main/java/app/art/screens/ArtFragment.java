/*
 * Builds a grid of art text from the ShareUtils.defaultArtIds entries followed by each "artid"
 * string read from the Mood.json asset, shown through a RowListAdapter. A tap reads the text in
 * the tapped cell and opens a share dialog for it. The copy button uses a local class that
 * captures the text and the dialog. The WhatsApp, share and close buttons get listener classes
 * built with this item listener, which exposes the fragment through getFragment.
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
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.style.ShareUtils;
import app.style.StyleIndexes;
import app.ui.adapter.RowListAdapter;

/**
 * A fragment containing art grid
 */
public class ArtFragment extends Fragment {


    /**
     * Replaced on every onCreateView; it holds the combined default-plus-asset list, not artIds.
     */
    public RowListAdapter adapter;
    /**
     * The list lives as long as the fragment instance; the view builder clears it before filling
     * it again.
     */
    public ArrayList<String> artIds= new ArrayList<String>();
    public GridView gridView;
    public ArtFragment() {
    }

    /**
     * Reads the whole asset into one UTF-8 string, sizing the buffer from available() and filling
     * it with a single read. On IOException it prints the trace and returns null.
     */
    public String loadJson(){
        String json = null;
        try {
            InputStream is = this.getActivity().getAssets().open("Mood.json");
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
        // Static field shared with the other fragments here, each of which writes its own value
        // while building its view, so the value in force is the one from the last view built.
        StyleIndexes.sizeIndex = 5;

        try {
            // Bad JSON or a missing "artInfo" key is caught below. If that happens before the
            // clear, artIds keeps an earlier build's ids; if it happens mid-loop, artIds keeps the
            // ids read so far.
            JSONObject obj = new JSONObject(loadJson());
            JSONArray m_jArry = obj.getJSONArray("artInfo");


            artIds.clear();
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                Log.d("Details-->", jo_inside.getString("artid"));

                artIds.add(jo_inside.getString("artid"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        int i = 0;
        // Copied into a new ArrayList because Arrays.asList gives a fixed-size list whose add
        // would throw. With 3 default ids and 2 asset ids the grid gets 5 cells, with the defaults
        // at positions 0 to 2.
        ArrayList<String> gridIds = new ArrayList<String>(Arrays.asList(ShareUtils.defaultArtIds));
        for(i=0;i<artIds.size();i++){
            gridIds.add(artIds.get(i));
        }



        adapter = new RowListAdapter(this.getActivity(),gridIds);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ArtItemClickListener());
        return rootView;
    }

    /**
     * Takes the share text from the tapped cell's view rather than by position, so it shares
     * whatever the adapter wrote into that cell's textView.
     */
    class ArtItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        // Gives the dialog button listeners in their own files access to this fragment
        ArtFragment getFragment() {
            return ArtFragment.this;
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
            final String shareText = textView.getText().toString();


            if (shareText == null) {
                Toast.makeText(ArtFragment.this.getActivity(), "Please select text...", Toast.LENGTH_SHORT).show();
                return;
            }
            // custom dialog
            final Dialog dialog = new Dialog(ArtFragment.this.getActivity());
            // The no-title feature has to be requested before setContentView, which the platform
            // enforces by throwing.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog);
            dialog.setCancelable(true);
            ImageView ivClose = dialog.findViewById(R.id.iv_close);
            ImageView whatsapp = dialog.findViewById(R.id.btn_whatsapp);
            ImageView share = dialog.findViewById(R.id.btn_share_dialog);
            ImageView copy = dialog.findViewById(R.id.btn_copy_dialog);

            class ArtCopyListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    ShareUtils.copyToClipboard((Context) ArtFragment.this.getActivity(), shareText);
                    Toast.makeText(ArtFragment.this.getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
            copy.setOnClickListener(new ArtCopyListener());

            whatsapp.setOnClickListener(new ArtWhatsAppListener(this, shareText, dialog));

            share.setOnClickListener(new ShareListener(this, shareText));

            ivClose.setOnClickListener(new DismissListener(this, dialog));

            dialog.show();
        }
    }

}

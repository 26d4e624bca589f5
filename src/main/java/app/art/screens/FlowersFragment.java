/*
 * Shows a grid of art items listed in the Flowers.json asset and opens a share dialog when a cell
 * is tapped. onCreateView reads the asset through readFlowersJson, collects the artid of each
 * artInfo entry into flowerIds, and hands that list to an ArrayListAdapter on the grid. A tap goes
 * to ItemClickListener, which builds a dialog and gives its copy, WhatsApp, share and close
 * buttons separate listeners that carry the tapped cell's text. The top-level listeners reach the
 * fragment's activity through ItemClickListener.getFragment.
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.style.ShareUtils;
import app.style.StyleIndexes;
import app.ui.adapter.ArrayListAdapter;
import androidx.fragment.app.Fragment;
import com.zalraria.easymarathivoicetypingkeyboard.R;

public class FlowersFragment extends Fragment {
	public GridView flowersGrid;
	/**
	 * Backing list for the adapter; onCreateView clears it before refilling it, so a recreated
	 * view does not double the entries.
	 */
	public ArrayList<String> flowerIds = new ArrayList<String>();
	public ArrayListAdapter flowersAdapter;

	/**
	 * Loads the whole asset into one buffer sized by available() and decodes it as UTF-8,
	 * returning null on IOException. It needs an attached fragment because it goes through
	 * getActivity().
	 */
	public String readFlowersJson() {
		String json = null;
		try {
			InputStream is = getActivity().getAssets()
					.open("Flowers.json");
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_art, container,
				false);
		flowersGrid = (GridView) rootView.findViewById(R.id.gridView1);
		// Shared static setting, written before the adapter is built; whichever fragment creates
		// its view last decides the value.
		StyleIndexes.sizeIndex = 1;
		try {
			JSONObject obj = new JSONObject(readFlowersJson());
			JSONArray artArray = obj.getJSONArray("artInfo");
			// The list is cleared only after the artInfo array is found. If parsing fails earlier,
			// the previous contents stay. If an entry fails partway through the loop, the entries
			// read so far are kept: two good entries followed by a bad one give a two-item grid.
			flowerIds.clear();
			for (int i = 0; i < artArray.length(); i++) {
				JSONObject artObj = artArray.getJSONObject(i);
				Log.d("Details-->", artObj.getString("artid"));
				flowerIds.add(artObj.getString("artid"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		flowersAdapter = new ArrayListAdapter(getActivity(), flowerIds);
		flowersGrid.setAdapter(flowersAdapter);
		flowersGrid.setOnItemClickListener(new ItemClickListener());
		return rootView;
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		public ItemClickListener() {}

		// Gives the top-level dialog listeners access to the enclosing fragment.
		FlowersFragment getFragment() {
			return FlowersFragment.this;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// The shared text is whatever the tapped cell's textView shows; it is not looked up in
			// flowerIds by position.
			TextView tv=(TextView)arg1.findViewById(R.id.textView);
			String text=tv.getText().toString();
			if (text == null) {
				Toast.makeText(getActivity(),
						"Please select text...", Toast.LENGTH_SHORT).show();
			} else {
				// A new dialog is built on every tap. The copy and close buttons dismiss it, and
				// the share button leaves it open.
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.share_dialog);
				dialog.setCancelable(true);
				
				ImageView close=(ImageView)dialog.findViewById(R.id.iv_close);
				ImageView btnWhatsApp=dialog.findViewById(R.id.btn_whatsapp);
				ImageView btnShare=dialog.findViewById(R.id.btn_share_dialog);
				ImageView btnCopy=dialog.findViewById(R.id.btn_copy_dialog);
				
				btnCopy.setOnClickListener(new CopyClickListener(text,dialog));
				btnWhatsApp.setOnClickListener(new FlowersWhatsAppListener(this, text, dialog));
				btnShare.setOnClickListener(new FlowersShareListener(this, text));
				close.setOnClickListener(new FlowersCloseListener(this, dialog));
				dialog.show();
			}
		}
		/**
		 * Because this class is nested inside the item listener, getActivity() here resolves to
		 * the enclosing fragment's activity.
		 */
		class CopyClickListener implements View.OnClickListener{
			public final String text;
			public final Dialog dialog;
			
			public CopyClickListener(String text, Dialog dialog) {
				super();
				this.text = text;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v) {
				ShareUtils.copyToClipboard(getActivity(), text);
				Toast.makeText(getActivity(), "Coppied to clipboard", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		}
	}
}

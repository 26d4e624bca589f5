/*
 * Shows a grid of art ids read from the Newyear.json asset and offers a share dialog for a tapped
 * cell. onCreateView calls readArtJson, walks the artInfo array, and fills artIds with each
 * entry's artid before binding it to an ArrayListAdapter. NewYearItemClickListener builds the
 * dialog per tap and passes the cell's displayed text to the copy, WhatsApp, share and close
 * listeners. The top-level ones reach the fragment through getFragment.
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

public class NewYearFragment extends Fragment {
	public GridView artGrid;
	/**
	 * Refilled from scratch on each onCreateView, because it is cleared before the loop.
	 */
	public ArrayList<String> artIds = new ArrayList<String>();
	public ArrayListAdapter artAdapter;

	/**
	 * Reads the asset in one read into a buffer sized by available() and decodes it as UTF-8. It
	 * yields null on IOException and requires getActivity() to be non-null.
	 */
	public String readArtJson() {
		String json = null;
		try {
			InputStream is = getActivity().getAssets()
					.open("Newyear.json");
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
		artGrid = (GridView) rootView.findViewById(R.id.gridView1);
		// Writes the shared static size index before the adapter exists, overriding whatever
		// another fragment set.
		StyleIndexes.sizeIndex = 1;
		try {
			// A JSONException anywhere below is only logged. The grid then shows whatever artIds
			// held at that point: its old contents if artInfo is missing, or the entries added
			// before a bad element.
			JSONObject obj = new JSONObject(readArtJson());
			JSONArray artArray = obj.getJSONArray("artInfo");
			// Example: {"artInfo":[{"artid":"a"},{"artid":"b"}]} leaves artIds as [a, b], in array
			// order.
			artIds.clear();
			for (int i = 0; i < artArray.length(); i++) {
				JSONObject artObj = artArray.getJSONObject(i);
				Log.d("Details-->", artObj.getString("artid"));
				artIds.add(artObj.getString("artid"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		artAdapter = new ArrayListAdapter(getActivity(), artIds);
		artGrid.setAdapter(artAdapter);
		artGrid.setOnItemClickListener(new NewYearItemClickListener());
		return rootView;
	}

	class NewYearItemClickListener implements AdapterView.OnItemClickListener {
		public NewYearItemClickListener() {}

		// Gives the top-level dialog listeners access to the enclosing fragment.
		NewYearFragment getFragment() {
			return NewYearFragment.this;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// The displayed text of the cell is shared, not artIds at position arg2.
			TextView tv=(TextView)arg1.findViewById(R.id.textView);
			String text=tv.getText().toString();
			if (text == null) {
				Toast.makeText(getActivity(),
						"Please select text...", Toast.LENGTH_SHORT).show();
			} else {
				// Each tap builds and shows a new dialog. Only the copy and close buttons dismiss
				// it here.
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.share_dialog);
				dialog.setCancelable(true);
				
				ImageView close=(ImageView)dialog.findViewById(R.id.iv_close);
				ImageView btnWhatsApp=dialog.findViewById(R.id.btn_whatsapp);
				ImageView btnShare=dialog.findViewById(R.id.btn_share_dialog);
				ImageView btnCopy=dialog.findViewById(R.id.btn_copy_dialog);
				
				btnCopy.setOnClickListener(new CopyClickListener(text,dialog));
				btnWhatsApp.setOnClickListener(new NewYearWhatsAppListener(this, text, dialog));
				btnShare.setOnClickListener(new NewYearShareListener(this, text));
				close.setOnClickListener(new NewYearCloseListener(this, dialog));
				dialog.show();
			}
		}
		/**
		 * getActivity() here is the NewYearFragment's, since this class sits inside the non-static
		 * item listener.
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

/*
 * Shows a grid of art ids loaded from the Pet.json asset and opens a share dialog on tap.
 * onCreateView parses the asset text from readPetJson, adds each artInfo entry's artid to petIds,
 * and attaches an ArrayListAdapter over that list. ItemClickListener creates the dialog and hands
 * the tapped cell's text to separate copy, WhatsApp, share and close listeners. Those outside the
 * fragment use getFragment to reach its activity.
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

public class PetFragment extends Fragment {
	public GridView petGrid;
	/**
	 * Adapter data, cleared and rebuilt each time the view is created.
	 */
	public ArrayList<String> petIds = new ArrayList<String>();
	public ArrayListAdapter petAdapter;

	/**
	 * Reads the asset in full using a buffer sized by available() and decodes it as UTF-8. It
	 * returns null if the asset cannot be opened or read, and it must run while the fragment is
	 * attached.
	 */
	public String readPetJson() {
		String json = null;
		try {
			InputStream is = getActivity().getAssets()
					.open("Pet.json");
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
		petGrid = (GridView) rootView.findViewById(R.id.gridView1);
		// The shared static size index is set before the adapter is created; the last fragment to
		// build its view wins.
		StyleIndexes.sizeIndex = 1;
		try {
			JSONObject obj = new JSONObject(readPetJson());
			JSONArray artArray = obj.getJSONArray("artInfo");
			// Clearing happens after artInfo is found. A parse failure before this point keeps the
			// old ids, and one inside the loop keeps the ids already added.
			petIds.clear();
			for (int i = 0; i < artArray.length(); i++) {
				JSONObject artObj = artArray.getJSONObject(i);
				Log.d("Details-->", artObj.getString("artid"));
				petIds.add(artObj.getString("artid"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		petAdapter = new ArrayListAdapter(getActivity(), petIds);
		petGrid.setAdapter(petAdapter);
		petGrid.setOnItemClickListener(new ItemClickListener());
		return rootView;
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		public ItemClickListener() {}

		// Gives the top-level dialog listeners access to the enclosing fragment.
		PetFragment getFragment() {
			return PetFragment.this;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// The dialog works with the text shown in the tapped cell rather than petIds at the
			// tapped position.
			TextView tv=(TextView)arg1.findViewById(R.id.textView);
			String text=tv.getText().toString();
			if (text == null) {
				Toast.makeText(getActivity(),
						"Please select text...", Toast.LENGTH_SHORT).show();
			} else {
				// A new dialog is built per tap. Copy and close dismiss it, and share leaves it
				// showing.
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.share_dialog);
				dialog.setCancelable(true);
				ImageView close=(ImageView)dialog.findViewById(R.id.iv_close);
				ImageView btnWhatsApp=dialog.findViewById(R.id.btn_whatsapp);
				ImageView btnShare=dialog.findViewById(R.id.btn_share_dialog);
				ImageView btnCopy=dialog.findViewById(R.id.btn_copy_dialog);
				btnCopy.setOnClickListener(new CopyClickListener(text,dialog));
				btnWhatsApp.setOnClickListener(new PetWhatsAppListener(this, text, dialog));
				btnShare.setOnClickListener(new PetShareListener(this, text));
				close.setOnClickListener(new PetCloseListener(this, dialog));
				dialog.show();
			}
		}
		/**
		 * Nested in the item listener, so getActivity() resolves to the PetFragment's activity. It
		 * copies, confirms with a toast, then closes the dialog.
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

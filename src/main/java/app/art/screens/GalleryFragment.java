/*
 * Fills a grid through an EntryArrayAdapter and opens a share dialog when a cell is tapped.
 * GalleryItemClickListener reads the displayed text of the tapped cell and wires the dialog's
 * copy, WhatsApp, share and close buttons to listeners that carry that text. The top-level
 * listeners get the fragment through getFragment.
 */
package app.art.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.style.ShareUtils;
import app.style.StyleIndexes;
import app.ui.adapter.EntryArrayAdapter;
import androidx.fragment.app.Fragment;
import com.zalraria.easymarathivoicetypingkeyboard.R;

/**
 * Grid of art items taken from ShareUtils.entries, with no JSON asset behind it.
 */
public class GalleryFragment extends Fragment {
	public GridView galleryGrid;
	public EntryArrayAdapter galleryAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_art, container,
				false);
		galleryGrid = (GridView) rootView.findViewById(R.id.gridView1);
		// Sets the shared static StyleIndexes.sizeIndex to 7 before the adapter is built. The
		// JSON-backed fragments set it to 1, so its value depends on which view was created last.
		StyleIndexes.sizeIndex = 7;
		// No asset is read here, so the grid depends entirely on what the static collection holds
		// at this moment.
		galleryAdapter = new EntryArrayAdapter(getActivity(),ShareUtils.entries);
		galleryGrid.setAdapter(galleryAdapter);
		galleryGrid.setOnItemClickListener(new GalleryItemClickListener());
		return rootView;
	}

	class GalleryItemClickListener implements AdapterView.OnItemClickListener {
		public GalleryItemClickListener() {}

		// Gives the top-level dialog listeners access to the enclosing fragment.
		GalleryFragment getFragment() {
			return GalleryFragment.this;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// The text comes from the tapped cell's textView, not from the entries collection by
			// position.
			TextView tv=(TextView)arg1.findViewById(R.id.textView);
			String text=tv.getText().toString();
			if (text == null) {
				Toast.makeText(getActivity(),
						"Please select text...", Toast.LENGTH_SHORT).show();
			} else {
				// A new dialog is created on each tap. Copy and close dismiss it, and the share
				// button leaves it open.
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.share_dialog);
				dialog.setCancelable(true);
				ImageView close=(ImageView)dialog.findViewById(R.id.iv_close);
				ImageView btnWhatsApp=dialog.findViewById(R.id.btn_whatsapp);
				ImageView btnShare=dialog.findViewById(R.id.btn_share_dialog);
				ImageView btnCopy=dialog.findViewById(R.id.btn_copy_dialog);
				
				btnCopy.setOnClickListener(new CopyClickListener(text,dialog));
				btnWhatsApp.setOnClickListener(new GalleryWhatsAppListener(this, text, dialog));
				btnShare.setOnClickListener(new GalleryShareListener(this, text));
				close.setOnClickListener(new GalleryCloseListener(this, dialog));
				dialog.show();
			}
		}
		
		/**
		 * Being nested in the item listener, getActivity() here is the fragment's. The copy action
		 * also shows a toast and closes the dialog.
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

/*
 * Supplies rows to a list widget. The row count is the length of the items array passed in, while
 * each row's text is read from the static ShareUtils.phrases array at the same index.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.style.ShareUtils;

import com.zalraria.easymarathivoicetypingkeyboard.R;

public class PhraseArrayAdapter extends BaseAdapter {
	public LayoutInflater inflater = null;
	public Context context;
	public String[] items;

	// constructor
	public PhraseArrayAdapter(final Context context, final String[] items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(final int position) {
		// Returns the boxed position, not a string.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// Each call inflates a new row with a new holder and never reuses convertView.
		PhraseArrayViewHolder holder = new PhraseArrayViewHolder();
		@SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.custom_text_view_raw, null);
		holder.frame = (FrameLayout) rowView.findViewById(R.id.frme);
		int h = holder.frame.getHeight();
		int w = holder.frame.getWidth();
		holder.textView = (TextView) rowView.findViewById(R.id.textView);
		holder.textView.setHeight(h);
		holder.textView.setWidth(w);
		rowView.setTag(holder);
		// Text comes from ShareUtils.phrases, not items. An index past the end of phrases throws
		// ArrayIndexOutOfBoundsException, so phrases needs at least items.length elements.
		holder.textView.setText(ShareUtils.phrases[position], null);
		return rowView;
	}

	private static class PhraseArrayViewHolder {
		public FrameLayout frame;
		public TextView textView;
	}
}

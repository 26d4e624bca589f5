/*
 * Supplies one text row per string in items to a list widget, inflating custom_text_view_raw for
 * each row. The same list sets the row count through getCount and provides each row's text in
 * getView, so positions always index into it.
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

import com.zalraria.easymarathivoicetypingkeyboard.R;

import java.util.ArrayList;

public class ArrayListAdapter extends BaseAdapter {
	public LayoutInflater inflater = null;
	public Context context;
	public ArrayList<String> items;

	// constructor
	public ArrayListAdapter(final Context context, final ArrayList<String> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns the boxed position rather than the string; callers that want the text must read
		// items.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// A new holder and row are built on every call. convertView is ignored, so the holder
		// stored as the tag is never read back here.
		ArrayListViewHolder holder = new ArrayListViewHolder();
		@SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.custom_text_view_raw, null);
		holder.frame = (FrameLayout) rowView.findViewById(R.id.frme);
		int h = holder.frame.getHeight();
		int w = holder.frame.getWidth();
		holder.textView = (TextView) rowView.findViewById(R.id.textView);
		holder.textView.setHeight(h);
		holder.textView.setWidth(w);
		rowView.setTag(holder);
		// The position comes from the list widget and stays below getCount(), which is
		// items.size().
		holder.textView.setText(items.get(position), null);
		return rowView;
	}

	private static class ArrayListViewHolder {
		public FrameLayout frame;
		public TextView textView;
	}
}

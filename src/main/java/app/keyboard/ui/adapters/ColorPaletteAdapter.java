/*
 * Adapts a list of color items for an AdapterView: each cell shows a swatch tinted with the item's
 * color string, and its check mark is hidden. Cells are recycled by keeping a holder in the view's
 * tag, so the image views are looked up only when a cell is first inflated.
 */
package app.keyboard.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.keyboard.ui.model.ColorItem;
import app.prefs.KeyboardPrefs;

import java.util.ArrayList;

public class ColorPaletteAdapter extends BaseAdapter {
    public final ArrayList<ColorItem> colors;
    public Context context;
    public KeyboardPrefs prefs;

    /**
     * Caches the swatch and check-mark views of one cell so a recycled cell is rebound without
     * calling findViewById again.
     */
    private static class PaletteViewHolder {
        public ImageView checkedImage;
        public ImageView colorImage;

        public PaletteViewHolder() {
        }

        public PaletteViewHolder(EmptyStub emptyStub) {
            this();
        }
    }

    public ColorPaletteAdapter(Context context, ArrayList<ColorItem> palette) {
        this.colors = palette;
        this.context = context;
        this.prefs = new KeyboardPrefs(this.context);
    }

    @Override
    public int getCount() {
        return this.colors.size();
    }

    @Override
    public Object getItem(int position) {
        return this.colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers can tell rows apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        PaletteViewHolder viewHolder;
        // A new cell is inflated only when the view has no recycled cell to offer; the holder is
        // stored in the tag so the else branch below can get it back.
        if (convertView == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.color_palette_item, null);
            viewHolder = new PaletteViewHolder();
            viewHolder.colorImage = (ImageView) view.findViewById(R.id.color);
            viewHolder.checkedImage = (ImageView) view.findViewById(R.id.checked);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (PaletteViewHolder) convertView.getTag();
        }
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // on a value it cannot read, so every item's color string must be in a form it accepts.
        viewHolder.colorImage.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.colors.get(position).getColor())));
        // The mark is hidden on every bind, so a recycled cell never keeps a mark it showed
        // before.
        viewHolder.checkedImage.setVisibility(View.GONE);
        return view;
    }
}

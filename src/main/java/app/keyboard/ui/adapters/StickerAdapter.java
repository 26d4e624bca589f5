/*
 * Shows the stickers of one category and switches each row's views on the static
 * SoftKeyboard.stickerMode, read on every bind. In "sticker" mode the still image and loading
 * indicator are shown and the GIF view and loading container are hidden; any other mode does the
 * reverse. Glide loads each image from ApplicationPrefs.getUrl() followed by the item's image
 * string. The GIF path also caches all data on disk and keeps bitmaps out of hardware memory. Only
 * items whose category equals the adapter's category load an image; for others the Glide request
 * on the visible view is cleared so a recycled view drops what it showed. Taps go to the optional
 * listener with the adapter position.
 */
package app.keyboard.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.android.keyboard.SoftKeyboard;
import com.zalraria.easymarathivoicetypingkeyboard.R;
import com.wang.avi.AVLoadingIndicatorView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.keyboard.ui.model.StickerItem;
import app.prefs.ApplicationPrefs;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items are compared with this value by exact, case-sensitive equals, so only items whose
     * category string is identical get an image.
     */
    public String category;
    public Context context;
    public LayoutInflater inflater;
    public StickerItemClickListener listener;
    public ArrayList<StickerItem> stickers;

    public interface StickerItemClickListener {
        void onItemClick(View view, int position);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView gifImage;
        public AVLoadingIndicatorView loadingIndicator;
        public RelativeLayout loadingContainer;
        public ImageView stickerImage;

        public StickerViewHolder(View view) {
            super(view);
            this.stickerImage = (ImageView) view.findViewById(R.id.img_sticker);
            this.gifImage = (ImageView) view.findViewById(R.id.img_gif);
            this.loadingContainer = (RelativeLayout) view.findViewById(R.id.rl_load);
            this.loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With a null listener a tap does nothing; otherwise the listener gets the adapter
            // position, which can be NO_POSITION (-1) while the adapter is changing.
            if (StickerAdapter.this.listener != null) {
                StickerAdapter.this.listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public StickerAdapter(Context context, ArrayList<StickerItem> stickerList, String category, StickerItemClickListener listener) {
        this.stickers = stickerList;
        this.category = category;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerViewHolder(this.inflater.inflate(R.layout.adepter_sticker, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // The mode is read on each bind, so after it changes the rows must be bound again to
        // switch views; it must not be null, because equals is called on it.
        if (SoftKeyboard.stickerMode.equals("sticker")) {
            stickerViewHolder.gifImage.setVisibility(View.GONE);
            stickerViewHolder.stickerImage.setVisibility(View.VISIBLE);
            stickerViewHolder.loadingIndicator.setVisibility(View.VISIBLE);
            stickerViewHolder.loadingContainer.setVisibility(View.GONE);
            // Rows from other categories keep their visibility changes and have any old image
            // cleared.
            if (this.stickers.get(position).getCategory().equals(this.category)) {
                // The address is the base URL and the item's image string joined directly, with no
                // separator added between them.
                Glide.with(this.context).load(ApplicationPrefs.getUrl() + this.stickers.get(position).getImage()).into(stickerViewHolder.stickerImage);
                // Returning here skips the GIF setup below, which would otherwise undo the
                // visibility just set.
                return;
            }
            Glide.with(this.context).clear(stickerViewHolder.stickerImage);
            return;
        }
        // Any mode other than exactly "sticker" reaches this branch.
        stickerViewHolder.gifImage.setVisibility(View.VISIBLE);
        stickerViewHolder.stickerImage.setVisibility(View.GONE);
        stickerViewHolder.loadingIndicator.setVisibility(View.GONE);
        stickerViewHolder.loadingContainer.setVisibility(View.VISIBLE);
        if (this.stickers.get(position).getCategory().equals(this.category)) {
            // Here the disk cache and the software bitmap setting are applied, which the
            // still-sticker load above leaves at Glide's defaults.
            Glide.with(this.context).load(ApplicationPrefs.getUrl() + this.stickers.get(position).getImage()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).disallowHardwareConfig().into(stickerViewHolder.gifImage);
        } else {
            // Clearing the GIF view, the view this mode shows, stops a recycled row from showing a
            // GIF from its earlier position.
            Glide.with(this.context).clear(stickerViewHolder.gifImage);
        }
    }
}

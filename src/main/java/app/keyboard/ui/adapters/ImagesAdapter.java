/*
 * Feeds a RecyclerView of image choices with native ad slots mixed in. Four parallel lists from
 * the caller are read at the same adapter position: image resource ids loaded with Glide, names,
 * color strings for the language label, and codes compared with the saved background color to
 * place a check mark. getItemViewType makes every position divisible by nine an ad slot,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder by the
 * same test. Ad slots use up a position, so the image data at those indexes is never shown. Taps
 * on image rows go to a listener given through setListener, and the remove text in ad rows opens
 * RemoveAdsActivity.
 */
package app.keyboard.ui.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.prefs.AdHelper;
import app.prefs.KeyboardPrefs;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder branch on
     * them.
     */
    public static final int VIEW_TYPE_AD = 1;
    public static final int VIEW_TYPE_ITEM = 2;
    public Activity activity;
    public ArrayList<String> codes;
    public ArrayList<String> colors;
    public LayoutInflater inflater;
    public ImagesItemClickListener listener;
    public List<Integer> images;
    public List<String> names;
    public KeyboardPrefs prefs;

    public interface ImagesItemClickListener {
        void onItemClick(View view, int position);
    }

    private class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public LinearLayout loadingLayout;
        public TextView removeText;

        public NativeAdViewHolder(View view) {
            super(view);
            this.adContainer = (FrameLayout) view.findViewById(R.id.FLNative);
            this.loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
            this.removeText = (TextView) view.findViewById(R.id.txtRemove);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView checkedImage;
        public TextView langText;
        public TextView nameText;
        public ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.Imagecolor);
            this.checkedImage = (ImageView) view.findViewById(R.id.checked);
            this.nameText = (TextView) view.findViewById(R.id.txtThemeName);
            this.langText = (TextView) view.findViewById(R.id.txtLang);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener stays null until setListener is called, and taps are ignored until
            // then.
            if (ImagesAdapter.this.listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter is
                // changing, and the listener gets that value unchanged.
                ImagesAdapter.this.listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public ImagesAdapter(Activity activity, List<Integer> images, List<String> names, ArrayList<String> codes, ArrayList<String> colors) {
        this.images = images;
        this.activity = activity;
        this.names = names;
        this.codes = codes;
        this.colors = colors;
        this.prefs = new KeyboardPrefs(activity);
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            return new NativeAdViewHolder(this.inflater.inflate(R.layout.native_bottom, parent, false));
        }
        return new ImageViewHolder(this.inflater.inflate(R.layout.images_palette_item, parent, false));
    }

    public void setListener(ImagesItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from names alone, so images, colors and codes must hold at least as many
        // entries, since image rows read them at the same index.
        return this.names.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_AD) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            // A native ad is requested only when the container is still empty and ads are not
            // removed, so a recycled ad holder that already holds an ad is not loaded again.
            if (adHolder.adContainer.getChildCount() <= 0 && !this.prefs.getRemoveAds()) {
                AdHelper.loadNativeAd(this.activity, adHolder.adContainer, adHolder.loadingLayout, adHolder.removeText);
            }
            // Position 0 is always an ad slot, and hiding it here means the list opens on an image
            // row; later slots such as 9 and 18 are shown.
            if (position == 0) {
                adHolder.adContainer.setVisibility(View.GONE);
                adHolder.loadingLayout.setVisibility(View.GONE);
            } else {
                adHolder.adContainer.setVisibility(View.VISIBLE);
                adHolder.loadingLayout.setVisibility(View.VISIBLE);
            }
            // With ads removed only the loading layout is hidden; the container keeps the
            // visibility set by the position check above.
            if (this.prefs.getRemoveAds()) {
                adHolder.loadingLayout.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, replacing the one from the holder's
            // previous position.
            adHolder.removeText.setOnClickListener(new ImagesRemoveAdsListener(this));
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Positions 1 and 2, the first two image rows after the hidden ad, have no language
            // label; every other image row shows it.
            if (position == 1 || position == 2) {
                imageViewHolder.langText.setVisibility(View.GONE);
            } else {
                imageViewHolder.langText.setVisibility(View.VISIBLE);
            }
            // Glide caches both the source and the decoded image on disk, and
            // disallowHardwareConfig keeps the bitmap out of hardware memory.
            Glide.with(this.activity).load(this.images.get(position)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).disallowHardwareConfig().into(imageViewHolder.thumbnail);
            imageViewHolder.langText.setTextColor(Color.parseColor(this.colors.get(position)));
            imageViewHolder.nameText.setText(this.names.get(position));
            // Only the code is uppercased, so "#ff0000" matches a saved "#FF0000", but the saved
            // value must already be uppercase to match.
            if (this.prefs.getBackgroundColor().equals(this.codes.get(position).toUpperCase())) {
                imageViewHolder.checkedImage.setVisibility(View.VISIBLE);
                // The early return keeps the mark visible; other rows hide it below, which a
                // recycled holder needs because it may still show the mark from an earlier row.
                return;
            }
            imageViewHolder.checkedImage.setVisibility(View.GONE);
        }
    }

    // Every ninth position holds a native ad.
    @Override
    public int getItemViewType(int position) {
        // Position 0 counts too, since 0 % 9 == 0; with 20 rows, positions 0, 9 and 18 are ad
        // slots and the other 17 are images.
        if (position % 9 == 0) {
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_ITEM;
    }
}

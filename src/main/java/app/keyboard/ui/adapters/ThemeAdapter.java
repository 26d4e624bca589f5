/*
 * Feeds a RecyclerView of themes with native ad slots mixed in, using one ThemeItem list read at
 * the adapter position. getItemViewType makes every position divisible by nine an ad slot,
 * onCreateViewHolder inflates the ad or theme layout to match, and onBindViewHolder casts the
 * holder by the same test. Theme rows load a preview from ApplicationPrefs.getDataUrl() followed
 * by the item's image string, with a placeholder and rounded corners, and show the item's name. Ad
 * slots use up a position, so the ThemeItem at each such index is never shown. Taps on theme rows
 * go to a listener given through setListener, and the remove text in ad rows opens
 * RemoveAdsActivity.
 */
package app.keyboard.ui.adapters;

import android.app.Activity;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.keyboard.ui.model.ThemeItem;
import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder branch on
     * them.
     */
    public static final int VIEW_TYPE_AD = 1;
    public static final int VIEW_TYPE_ITEM = 2;
    public Activity activity;
    public LayoutInflater inflater;
    public OnItemClickListener listener;
    public KeyboardPrefs prefs;
    public ArrayList<ThemeItem> themes;

    public interface OnItemClickListener {
        void onThemeClick(View view, int position);
    }

    private class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public LinearLayout loadingLayout;
        public TextView removeText;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            this.adContainer = (FrameLayout) itemView.findViewById(R.id.FLNative);
            this.loadingLayout = (LinearLayout) itemView.findViewById(R.id.ll_loading);
            this.removeText = (TextView) itemView.findViewById(R.id.txtRemove);
        }
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView checkedImage;
        public ImageView previewImage;
        public TextView nameText;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            this.previewImage = itemView.findViewById(R.id.Imagecolor);
            this.checkedImage = (ImageView) itemView.findViewById(R.id.checked);
            this.nameText = (TextView) itemView.findViewById(R.id.txtThemeName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener stays null until setListener is called, and taps are ignored until
            // then.
            if (ThemeAdapter.this.listener != null) {
                ThemeAdapter.this.listener.onThemeClick(v, getAdapterPosition());
            }
        }
    }

    public ThemeAdapter(Activity activity, ArrayList<ThemeItem> themeItems) {
        this.themes = themeItems;
        this.activity = activity;
        this.prefs = new KeyboardPrefs(activity);
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            return new NativeAdViewHolder(this.inflater.inflate(R.layout.native_bottom, parent, false));
        }
        return new ThemeViewHolder(this.inflater.inflate(R.layout.animated_theme_item, parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count includes ad slots, since every position, ads included, takes one entry of the
        // list.
        return this.themes.size();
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
            // Position 0 is always an ad slot, and hiding it means the list opens on a theme row;
            // later slots such as 9 and 18 are shown.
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
            adHolder.removeText.setOnClickListener(new ThemesRemoveAdsListener(this));
        } else {
            ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
            // The placeholder shows until the preview loads, and Glide's RoundedCorners takes its
            // radius of 20 in pixels.
            Glide.with(this.activity).load(ApplicationPrefs.getDataUrl() + this.themes.get(position).getImage())
                    .placeholder(R.drawable.placeholder).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(themeHolder.previewImage);
            themeHolder.nameText.setText(this.themes.get(position).getName());
        }
    }

    // Every ninth position holds a native ad.
    @Override
    public int getItemViewType(int position) {
        // Position 0 counts too, since 0 % 9 == 0; with 20 themes, positions 0, 9 and 18 are ad
        // slots and only 17 themes are shown.
        if (position % 9 == 0) {
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_ITEM;
    }
}

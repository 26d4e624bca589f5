/*
 * Renders a list of named tabs and tracks one selected index, which starts at the first tab. A tap
 * stores the tapped position, passes it to the listener, then rebinds every row. onBindViewHolder
 * gives the selected row the select drawable and white text and every other row the unselect
 * drawable and grey text.
 */
package app.keyboard.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.keyboard.ui.model.TabItem;

import java.util.ArrayList;

public class NavTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public OnTabClickListener listener;
    /**
     * The index of the highlighted tab; onBindViewHolder compares it with each position, and a tap
     * changes it.
     */
    public int selectedPosition = 0;
    public ArrayList<TabItem> tabs;

    public interface OnTabClickListener {
        void onItemClick(View view, int position);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout tabBackground;
        public TextView tabName;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.tabName = (TextView) itemView.findViewById(R.id.txtTabName);
            this.tabBackground = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A NO_POSITION value (-1) stored here matches no row, so no tab is highlighted until
            // the next tap.
            NavTabAdapter.this.selectedPosition = getAdapterPosition();
            // The listener is called with no null check, so the constructor must receive a
            // non-null listener.
            NavTabAdapter.this.listener.onItemClick(v, getAdapterPosition());
            // A full rebind is used because two rows change on a tap, the one losing the highlight
            // and the one gaining it.
            NavTabAdapter.this.notifyDataSetChanged();
        }
    }

    public NavTabAdapter(Context context, ArrayList<TabItem> tabList, OnTabClickListener listener) {
        this.tabs = tabList;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(this.inflater.inflate(R.layout.nav_tab, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        // The background and text color are set in both branches, so a recycled holder never keeps
        // the look of a row it showed before.
        if (this.selectedPosition == position) {
            tabViewHolder.tabBackground.setBackgroundResource(R.drawable.sub_cate_round_select);
            tabViewHolder.tabName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tabViewHolder.tabBackground.setBackgroundResource(R.drawable.sub_cate_round_unselect);
            tabViewHolder.tabName.setTextColor(Color.parseColor("#464646"));
        }
        tabViewHolder.tabName.setText(this.tabs.get(position).getName());
    }
}

/*
 * Lists saved words, each with a pin icon and a divider line, all tinted with the keyboard
 * foreground color read from prefs on each bind. A word's pin state is a string: exactly "false"
 * shows the unpin drawable, and any other value shows the pin drawable. A tap on the row goes to
 * the optional WordItemClickListener with the adapter position. A tap on the pin icon goes through
 * PinClickListener to the SoftKeyboard context, with the position stored when the row was bound.
 */
package app.keyboard.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.config.WordItem;
import app.prefs.KeyboardPrefs;

import java.util.ArrayList;

public class PinnedWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public WordItemClickListener listener;
    public KeyboardPrefs prefs;
    public ArrayList<WordItem> words;

    public interface WordItemClickListener {
        void onItemClick(View view, int position);
    }

    public class WordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView lineImage;
        public ImageView pinImage;
        public ImageView spareImage;
        public TextView wordText;

        public WordViewHolder(View itemView) {
            super(itemView);
            this.wordText = (TextView) itemView.findViewById(R.id.txt_copy_word);
            this.pinImage = (ImageView) itemView.findViewById(R.id.imgPin);
            this.lineImage = (ImageView) itemView.findViewById(R.id.imgLine);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener makes row taps do nothing; pin-icon taps are handled separately by
            // PinClickListener.
            if (PinnedWordAdapter.this.listener != null) {
                PinnedWordAdapter.this.listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public PinnedWordAdapter(Context context, ArrayList<WordItem> words, WordItemClickListener listener) {
        this.words = words;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        this.prefs = new KeyboardPrefs(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordViewHolder(this.inflater.inflate(R.layout.cell_passbook, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.words.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WordViewHolder viewHolder = (WordViewHolder) holder;
        viewHolder.wordText.setText(this.words.get(position).getWord());
        // The comparison is on text and is case-sensitive, so "False", "true" or "" all show the
        // pin drawable, and getPinned() must not return null because equals is called on it.
        if (this.words.get(position).getPinned().equals("false")) {
            viewHolder.pinImage.setImageResource(R.drawable.unpin);
        } else {
            viewHolder.pinImage.setImageResource(R.drawable.pin);
        }
        // The foreground color is read and parsed three times per bind, so it must be a string
        // Color.parseColor accepts, and a changed preference shows up on the next bind.
        viewHolder.pinImage.setColorFilter(Color.parseColor(this.prefs.getForegroundColor()), PorterDuff.Mode.SRC_ATOP);
        viewHolder.lineImage.setBackgroundColor(Color.parseColor(this.prefs.getForegroundColor()));
        viewHolder.wordText.setTextColor(Color.parseColor(this.prefs.getForegroundColor()));
        // The position is stored in the listener and stays fixed until the row is bound again, so
        // any change to the list needs a notify call to keep it current.
        viewHolder.pinImage.setOnClickListener(new PinClickListener(this, position));
    }
}

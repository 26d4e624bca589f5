package app.keyboard.listeners;

/**
 * Commits the tapped emoji into the focused editor.
 */
public class EmojiCommitHandler implements github.ankushsachdeva.emojicon.EmojiconGridView.OnEmojiconClickedListener {
    
    public final OpenEmojiPanelListener host;
    
    public EmojiCommitHandler(OpenEmojiPanelListener host) {
        this.host = host;
    }
    
    @Override
    public void onEmojiconClicked(github.ankushsachdeva.emojicon.emoji.Emojicon emojicon) {
        // A null emoji is ignored and nothing is committed.
        if (emojicon != null) {
            host.keyboard.getCurrentInputConnection().commitText(emojicon.getEmoji(), 1);
        }
    }
}

package app.keyboard.listeners;

/**
 * Commits the tapped emoji into the focused editor.
 */
public class EmojiCommitListener implements e.a.a.f_2.a_2 {
    
    public final EmojiToggleListener host;
    
    public EmojiCommitListener(EmojiToggleListener host) {
        this.host = host;
    }
    
    @Override
    public void a(e.a.a.a.a_2 emojicon) {
        // A null emoji is ignored and nothing is committed.
        if (emojicon != null) {
            host.keyboard.getCurrentInputConnection().commitText(emojicon.a(), 1);
        }
    }
}

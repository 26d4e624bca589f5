package app.keyboard.listeners;

/**
 * Commits the tapped emoji into the focused editor.
 */
public class EmojiCommitHandler implements e.a.a.f_2.a_2 {
    
    public final EmojiPanelToggleListener host;
    
    public EmojiCommitHandler(EmojiPanelToggleListener host) {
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

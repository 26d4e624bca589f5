// Stand-in for github.ankushsachdeva.emojicon.EmojiconGridView (the emojicon library, which is not served): only
// its listener type, told which emoji was tapped in an EmojiconsPopup.
package github.ankushsachdeva.emojicon;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public final class EmojiconGridView {

    private EmojiconGridView() {
    }

    public interface OnEmojiconClickedListener {

        void onEmojiconClicked(Emojicon emojicon);
    }
}

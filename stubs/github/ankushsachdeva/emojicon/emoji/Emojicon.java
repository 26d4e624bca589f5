// Stand-in for github.ankushsachdeva.emojicon.emoji.Emojicon (the emojicon library, which is not served): one
// emoji, as the text to type.
package github.ankushsachdeva.emojicon.emoji;

public final class Emojicon {

    private final String emoji;

    private Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromChars(String chars) {
        return new Emojicon(chars);
    }

    public String getEmoji() {
        return emoji;
    }
}

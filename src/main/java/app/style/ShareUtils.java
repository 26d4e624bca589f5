package app.style;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Copy and share calls of the art and fancy text screens, and the texts they show.
 */
public class ShareUtils {

    public static final String WHATSAPP_PACKAGE = "com.whatsapp";

    /**
     * Puts the text on the clipboard; the caller shows the toast.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Offers the text to every app that takes plain text.
     */
    public static void sendText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Sends the text to WhatsApp; without WhatsApp a toast says so.
     */
    public static void shareToWhatsapp(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(WHATSAPP_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    // Art pages: the grid rows of the Nature, Easter, Celebration and Love tabs, and the rows
    // that come before the asset ids on the Mood, Food and Fun tabs.

    public static String[] captions = {
            "🌲🌲🌲 🏡 🌲🌲🌲",
            "🌸🌼🌻🌺🌷🌹",
            "☀️ ⛰️⛰️ 🌊🌊🌊",
            "🍃🌿🍂 (◕‿◕) 🍂🌿🍃",
            "🌈 ☁️ ☁️ 🌈",
            "🌙 ✨ ⭐ ✨ 🌙"
    };

    public static String[] entries = {
            "🐣🐰🥚🐰🐣",
            "(\\(\\ \n( -.-)\no_(\")(\")",
            "🥚🌷 Happy Easter 🌷🥚",
            "🐇💐🐇💐🐇"
    };

    public static String[] labels = {
            "🎉🎊 Party Time 🎊🎉",
            "ヽ(•‿•)ノ 🎈🎈🎈",
            "🎂🍰 Happy Birthday 🍰🎂",
            "✨🥂 Cheers 🥂✨",
            "🎆🎇 (ﾉ◕ヮ◕)ﾉ*:･ﾟ✧ 🎇🎆"
    };

    public static String[] phrases = {
            "❤️💕 I Love You 💕❤️",
            "(♥ω♥ ) ~♪",
            "💑 ♡ Together Forever ♡ 💑",
            "(づ￣ ³￣)づ 💋",
            "💌 ❣️ 💘 ❣️ 💌"
    };

    public static String[] defaultArtIds = {
            "(◕‿◕)",
            "(╥﹏╥)",
            "(ಠ_ಠ)",
            "¯\\_(ツ)_/¯"
    };

    public static String[] foodArts = {
            "🍕🍔🍟🌭",
            "( ˘▽˘)っ♨",
            "🍩☕ (｡◕‿◕｡)",
            "🍰🍦🍫🍪"
    };

    public static String[] funArts = {
            "(╯°□°）╯︵ ┻━┻",
            "┬─┬ノ( º _ ºノ)",
            "ᕙ(⇀‸↼‶)ᕗ",
            "(☞ﾟヮﾟ)☞ ☜(ﾟヮﾟ☜)"
    };

    // Fancy text: one row per style; the four arrays line up by position.

    public static String[] FONT_ITEMS = {
            "Bold", "Bold Italic", "Bold Script", "Fraktur", "Double Struck", "Bold Fraktur",
            "Sans", "Sans Bold", "Sans Italic", "Monospace", "Circled", "Fullwidth"
    };

    public static String[] SECONDARY_ITEMS = {
            "★彡☆彡★彡☆彡",
            "♥♡♥♡♥♡♥♡",
            "•°¯`•• ••´¯°•",
            "▀▄▀▄▀▄▀▄",
            "꧁༺ ༻꧂",
            "✿✿✿✿✿✿",
            "☆*:.｡.o(≧▽≦)o.｡.:*☆",
            "━━━━━━━━",
            "~~~~~~~~",
            "♫♪♫♪♫♪",
            "⚡⚡⚡⚡⚡",
            "(ง'̀-'́)ง"
    };

    /**
     * Styled forms of a to z, one table per style.
     */
    public static String[][] letterStyles = {
            styledAlphabet(0x1D41A), styledAlphabet(0x1D482), styledAlphabet(0x1D4EA),
            styledAlphabet(0x1D51E), styledAlphabet(0x1D552), styledAlphabet(0x1D586),
            styledAlphabet(0x1D5BA), styledAlphabet(0x1D5EE), styledAlphabet(0x1D622),
            styledAlphabet(0x1D68A), styledAlphabet(0x24D0), styledAlphabet(0xFF41)
    };

    public static String[] textPatterns = {
            "★彡 abc 彡★",
            "꧁ abc ꧂",
            "♥ abc ♥",
            "•´¯`•. abc .•´¯`•",
            "▀▄▀▄ abc ▄▀▄▀",
            "✿ abc ✿",
            "(っ◔◡◔)っ abc",
            "【 abc 】",
            "『 abc 』",
            "♪ abc ♪",
            "⚡ abc ⚡",
            "-=[ abc ]=-"
    };

    // The 26 letters of a Unicode alphabet that runs without gaps from the given 'a'.
    private static String[] styledAlphabet(int first) {
        String[] letters = new String[26];
        for (int i = 0; i < 26; i++) {
            letters[i] = new String(Character.toChars(first + i));
        }
        return letters;
    }
}

package app.keyboard.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One animated (GIF) theme of the "data" list; the same item the theme grid shows and
 * GifThemeActivity applies.
 */
public class ThemeItem {
    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    @SerializedName("locked")
    public String locked;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("light_theme")
    public String lightTheme;

    @SerializedName("video_file")
    public String videoFile;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLocked() {
        return locked;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getLightTheme() {
        return lightTheme;
    }

    public String getVideoFile() {
        return videoFile;
    }
}

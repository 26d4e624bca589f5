package app.keyboard.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One sticker or GIF; image is a path relative to the base URL.
 */
public class StickerItem {
    @SerializedName("category")
    public String category;

    @SerializedName("image")
    public String image;

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }
}

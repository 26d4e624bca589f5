package app.keyboard.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One category tab of the sticker and GIF panels.
 */
public class TabItem {
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}

package app.keyboard.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One colour of the palette grid, as a "#RRGGBB" string.
 */
public class ColorItem {
    @SerializedName("color_code")
    public String color;

    public ColorItem(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}

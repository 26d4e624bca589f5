package app.keyboard.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * One colour of the custom theme screen (JSON key "color").
 */
public class ColorCodeItem {
    @SerializedName("color_code")
    public String colorCode;

    public String getColorCode() {
        return colorCode;
    }
}

package app.keyboard.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * One background image of the custom theme screen (JSON key "back_image").
 */
public class ColorItem {
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}

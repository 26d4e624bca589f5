package app.keyboard.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * One background image (JSON key "back_image"), of the custom theme screen and of the list the splash caches.
 */
public class BackImageItem {
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}

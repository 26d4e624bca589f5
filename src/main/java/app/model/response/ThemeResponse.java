package app.model.response;

import app.keyboard.core.model.ColorItem;
import app.keyboard.core.model.ThemeItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Theme reply model. The JSON key "color" holds ThemeItem entries, while "back_image" holds
 * ColorItem entries; the field names follow the keys, not the item types.
 */
public class ThemeResponse {
    @SerializedName("flag")
    public String flag;
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }


    @SerializedName("message")
    public String message;
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Filled from the "color" key and stays null when the reply omits it.
     */
    @SerializedName("color")
    public ArrayList<ThemeItem> color;

    public ArrayList<ThemeItem> getColor() {
        return color;
    }

    public void setColor(ArrayList<ThemeItem> color) {
        this.color = color;
    }


    /**
     * Filled from the "back_image" key; elements are ColorItem, unlike BackImageResponse, which
     * reads the same key as Product.
     */
    @SerializedName("back_image")
    public ArrayList<ColorItem> backImage;

    public ArrayList<ColorItem> getBackImage() {
        return backImage;
    }

    public void setBackImage(ArrayList<ColorItem> backImage) {
        this.backImage = backImage;
    }

}

/*
 * Gson fills the public fields from "flag", "message", "color" and "back_image". Each getter and
 * setter pair sits next to its field and hands over the stored list reference without copying it.
 */
package app.model.response;

import app.keyboard.core.model.BackImageItem;
import app.keyboard.core.model.ColorCodeItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Theme reply model: the colours under "color" and the background images under "back_image".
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
     * Gson leaves this null when the reply lacks the key, so a null check must come before
     * iterating it.
     */
    @SerializedName("color")
    public ArrayList<ColorCodeItem> color;

    public ArrayList<ColorCodeItem> getColor() {
        return color;
    }

    public void setColor(ArrayList<ColorCodeItem> color) {
        this.color = color;
    }


    /**
     * Filled from the "back_image" key, as in BackImageResponse.
     */
    @SerializedName("back_image")
    public ArrayList<BackImageItem> backImage;

    public ArrayList<BackImageItem> getBackImage() {
        return backImage;
    }

    public void setBackImage(ArrayList<BackImageItem> backImage) {
        this.backImage = backImage;
    }

}

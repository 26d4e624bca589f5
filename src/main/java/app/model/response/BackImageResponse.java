/*
 * Gson fills the public fields from the "flag", "message" and "back_image" keys of a reply. The
 * getters and setters pass the same references through without copying. SplashBackImageCallback
 * reads the list from here.
 */
package app.model.response;

import app.keyboard.core.model.BackImageItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BackImageResponse {
    @SerializedName("flag")
    public String flag;

    @SerializedName("message")
    public String message;

    /**
     * Gson leaves this null when the key is absent, so check for null before reading it.
     */
    @SerializedName("back_image")
    public ArrayList<BackImageItem> backImage;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BackImageItem> getBackImage() {
        return backImage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBackImage(ArrayList<BackImageItem> backImage) {
        this.backImage = backImage;
    }
}

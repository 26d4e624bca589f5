/*
 * Gson fills this from a theme list reply's "flag", "message" and "data" keys. GifThemeCallback
 * counts the call as successful only when flag is the exact text "true". It then inserts null
 * slots into the same data list it reads here.
 */
package app.model.response;

import app.keyboard.ui.model.ThemeItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemsResponse {
    @SerializedName("flag")
    public String flag;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public ArrayList<ThemeItem> data;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ThemeItem> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(ArrayList<ThemeItem> data) {
        this.data = data;
    }
}

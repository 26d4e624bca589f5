package app.model.response;

import app.model.item.DataItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson maps the "flag", "message" and "data" keys of a list response onto these fields; any key
 * absent from the JSON leaves its field null.
 */
public class ItemsResponse {
    @SerializedName("flag")
    public String flag;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public ArrayList<DataItem> data;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataItem> getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(ArrayList<DataItem> data) {
        this.data = data;
    }
}

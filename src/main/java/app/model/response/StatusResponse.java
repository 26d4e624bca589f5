/*
 * Holds only the "flag" and "message" keys of a reply, read through Gson. SplashFlagCallback
 * receives this type but reads neither field.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("flag")
    public String flag;

    @SerializedName("message")
    public String message;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

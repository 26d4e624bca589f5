package app.billing;

import com.google.gson.annotations.SerializedName;

/**
 * One background image of the "back_image" list (the name says billing, the data are images).
 */
public class Product {
    @SerializedName("name")
    public String name;
}

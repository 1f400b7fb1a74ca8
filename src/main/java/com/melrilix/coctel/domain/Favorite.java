/*
 * Gson mapping of a Background string, a styled Title, a Menu and an Arrow string.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Favorite {

    @SerializedName("Background")
    public String Background;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Menu")
    public Menu Menu_Application;

    @SerializedName("Arrow")
    public String Arrow;

}

/*
 * Gson mapping of a Background string, a styled Title and a Menu.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class MyCellar {

    @SerializedName("Background")
    public String Background;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Menu")
    public Menu Menu_Application;

}

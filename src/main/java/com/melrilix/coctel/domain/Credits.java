/*
 * Gson mapping of a background, title, menu and arrow. Description is a plain string here, not a
 * styled Text as in Bottle and Cocktail.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Credits {

    @SerializedName("Background")
    public String Background;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Description")
    public String Description;

    @SerializedName("Menu")
    public Menu Menu_Application;

    @SerializedName("Arrow")
    public String Arrow;

}

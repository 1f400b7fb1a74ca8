/*
 * Gson fills this object from JSON, matching each public field to the key named in its
 * @SerializedName. A field name such as Page_Indicator can therefore differ from its JSON key
 * without breaking parsing.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bottle {

    /**
     * Cocktail and Children are lists of plain strings, not lists of nested objects.
     */
    @SerializedName("Cocktail")
    public List<String> Cocktail;

    @SerializedName("Children")
    public List<String> Children;

    @SerializedName("Background")
    public String Background;

    @SerializedName("PageIndicator")
    public PageIndicator Page_Indicator;

    @SerializedName("Menu")
    public Menu Menu_Application;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Description")
    public Text Description;

    @SerializedName("Button_Detail")
    public Button Button_Detail;

    @SerializedName("Photo")
    public Photo MainPhoto;

    @SerializedName("Arrow")
    public String Arrow;

    @SerializedName("Arrow_Left")
    public String Arrow_Left;

}

/*
 * Gson target for one JSON object that combines strings, styled Text values and a Button. It also
 * holds three grouped sections (GroupIngredient, GroupInfo, GroupPreparing) and nested Parent and
 * FavoriteIcon objects.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Cocktail {

    @SerializedName("Photo")
    public String Photo;

    @SerializedName("Background")
    public String Background;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Description")
    public Text Description;

    /**
     * The JSON key is Button but the field is Details; renaming the field keeps the mapping, while
     * changing the annotation breaks it.
     */
    @SerializedName("Button")
    public Button Details;

    @SerializedName("Ingredient")
    public GroupIngredient Ingredient;

    @SerializedName("Parent")
    public Parent ParentBottles;

    @SerializedName("Share")
    public String Share;

    @SerializedName("Favorite")
    public FavoriteIcon FavoriteIcon;

    @SerializedName("Info")
    public GroupInfo Info_Section;

    @SerializedName("Preparing")
    public GroupPreparing Preparing_Section;

    @SerializedName("Specification")
    public String Specification;

}

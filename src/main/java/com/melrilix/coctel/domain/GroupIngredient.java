/*
 * Gson mapping of a section with a Visibility flag, a title, a Person_Count Text and a
 * Relationship list of strings. Any absent key leaves its field null.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupIngredient {

    @SerializedName("Visibility")
    public Boolean Visibility;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Person_Count")
    public Text Person_Count;

    @SerializedName("Relationship")
    public List<String> Relationship;

    @SerializedName("LineColor")
    public String LineColor;


}

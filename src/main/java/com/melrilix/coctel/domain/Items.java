/*
 * Gson mapping of one element of Collection.Items: a styled name and description, a Relationship
 * list of strings and a background.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Items {

    @SerializedName("Name")
    public Text Name;

    @SerializedName("Description")
    public Text Description;

    @SerializedName("Relationship")
    public List<String> Relationship;

    @SerializedName("Background")
    public String Background;

}

/*
 * Gson mapping of an object whose Collection key holds a JSON array. Each element is parsed into a
 * Collection with its own Items list.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionTag {

    @SerializedName("Collection")
    public List<Collection> Collection;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Background")
    public String Background;

    @SerializedName("Menu")
    public Menu MenuApplication;

}

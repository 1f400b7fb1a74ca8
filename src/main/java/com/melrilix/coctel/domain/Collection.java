/*
 * Gson mapping of a styled name and a list of Items objects.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Collection {

    @SerializedName("Name")
    public Text Name;

    @SerializedName("Items")
    public List<Items> Items;

}

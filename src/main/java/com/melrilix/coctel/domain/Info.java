/*
 * Gson mapping of a title and a JSON array parsed into ItemInfo entries.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Info {

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Items")
    public List<ItemInfo> Items;

}

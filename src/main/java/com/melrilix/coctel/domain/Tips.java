/*
 * Gson mapping of a list of TipItem entries with a background, styled title, left arrow and Menu.
 * The Menu lands in the lowercase field menuApplication under the key Menu.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tips {

    @SerializedName("Background")
    public String Background;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Arrow_Left")
    public String Arrow_Left;

    @SerializedName("Menu")
    public Menu menuApplication;

    @SerializedName("Items")
    public List<TipItem> Items;

}

/*
 * Gson mapping read from the Parent key of Cocktail: a Reference string plus color, font and size
 * styling.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Parent {

    @SerializedName("Reference")
    public String Reference;

    @SerializedName("Color")
    public String Color;

    @SerializedName("Font")
    public String Font;

    @SerializedName("Size")
    public Integer Size;

}

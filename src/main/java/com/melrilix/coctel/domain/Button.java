/*
 * Label and style of a button, read from JSON by Gson. Size is a boxed Integer, so a missing key
 * leaves it null.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Button {


    @SerializedName("Size")
    public Integer Size;

    @SerializedName("Text")
    public String Text;

    @SerializedName("Font")
    public String Font;

    @SerializedName("Shape")
    public String Shape;

    @SerializedName("Color")
    public String Color;
}

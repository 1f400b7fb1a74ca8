/*
 * Styled text reused by many types here. Gson fills the content, an Integer size, color, font and
 * a Padding object from the Padding key.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Text {

    @SerializedName("Text")
    public String Text;

    @SerializedName("Size")
    public Integer Size;

    @SerializedName("Color")
    public String Color;

    @SerializedName("Font")
    public String Font;

    @SerializedName("Padding")
    public Padding PaddingText;

}

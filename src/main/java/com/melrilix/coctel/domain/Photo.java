/*
 * An Image string plus a Padding object read from the Padding key.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Photo {

    @SerializedName("Image")
    public String Image;

    @SerializedName("Padding")
    public Padding PaddingImage;
}

/*
 * Four boxed Integer edges read by Gson. A missing edge stays null rather than zero.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Padding {

    @SerializedName("Top")
    public Integer Top;

    @SerializedName("Right")
    public Integer Right;

    @SerializedName("Bottom")
    public Integer Bottom;

    @SerializedName("Left")
    public Integer Left;

}

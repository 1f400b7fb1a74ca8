/*
 * Gson mapping of an Enable flag and two strings, Code and Value. Enable is boxed, so it may be
 * null.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Lang {

    @SerializedName("Enable")
    public Boolean Enable;

    @SerializedName("Code")
    public String Code;

    @SerializedName("Value")
    public String Value;
}

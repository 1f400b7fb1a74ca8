/*
 * Extends Text, so Gson also fills the inherited Text keys alongside Type.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Number extends Text {

    @SerializedName("Type")
    public String Type;
}

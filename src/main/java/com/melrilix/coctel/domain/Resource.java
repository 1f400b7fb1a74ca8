/*
 * Holds a single Filename string, read by Gson from the Filename key.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Resource {


    @SerializedName("Filename")
    public String Filename;

}

/*
 * Gson mapping of a Letter string and a Files list of strings.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search {

    @SerializedName("Letter")
    public String Letter;

    @SerializedName("Files")
    public List<String> Files;

}

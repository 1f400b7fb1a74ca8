/*
 * Three strings read by Gson from the SpecificationIcon key of Setting: Ingredient, Calorie and
 * Timer.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class SpecificationIcon {

    @SerializedName("Ingredient")
    public String Ingredient;

    @SerializedName("Calorie")
    public String Calorie;

    @SerializedName("Timer")
    public String Timer;


}

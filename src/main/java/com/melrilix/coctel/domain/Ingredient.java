/*
 * Gson mapping of one entry with two visibility flags, a Calculate flag, styled texts, photo
 * strings and a Valor value.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Ingredient {

    @SerializedName("Visibility_My_Cellar")
    public Boolean Visibility_My_Cellar;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Unit")
    public Text Unit;

    @SerializedName("Value_Text")
    public Text Value_Text;

    /**
     * Number here resolves to the class in this package, not java.lang.Number. Valor is therefore
     * an object carrying Text fields plus Type.
     */
    @SerializedName("Valor")
    public Number Valor;

    @SerializedName("Visibility")
    public Boolean Visibility;

    @SerializedName("Calculate")
    public Boolean Calculate;

    @SerializedName("Photo_Selection")
    public String Photo_Selection;

    @SerializedName("Photo")
    public String Photo;

    @SerializedName("Bullets")
    public String Bullets;

}

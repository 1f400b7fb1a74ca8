/*
 * Gson mapping of a settings object that nests PageIndicator, Menu, SeekBar, SpecificationIcon,
 * FavoriteIcon, ProgressDialog and LangConf. Its boxed numeric and flag fields stay null when
 * their keys are missing.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class Setting {

    @SerializedName("Variant")
    public Integer Variant;

    @SerializedName("Background")
    public String Background;

    @SerializedName("Background_Search")
    public String Background_Search;

    @SerializedName("Background_Tips")
    public String Background_Tips;

    @SerializedName("Background_Favorites")
    public String Background_Favorites;

    @SerializedName("PositionPager")
    public Integer PositionPager;

    @SerializedName("CrossFade")
    public Integer CrossFade;

    /**
     * DefaultFont reuses Text, so it can carry text, size, color and padding, not only a font.
     */
    @SerializedName("DefaultFont")
    public Text DefaultFont;

    @SerializedName("PageIndicator")
    public PageIndicator Page_Indicator;

    @SerializedName("Menu")
    public Menu Menu_Generic;

    @SerializedName("Share")
    public String Share;

    @SerializedName("ButtonShape")
    public String ButtonShape;

    @SerializedName("Bullets")
    public String Bullets;

    @SerializedName("SeekBar")
    public SeekBar SeekBarApp;

    @SerializedName("Catalogue_Title_Toolbar")
    public Boolean Catalogue_Title_Toolbar;

    @SerializedName("SpecificationIcon")
    public SpecificationIcon SpeIcon;

    /**
     * The field names favorite, progressDialog and conf are lowercase, but the annotations fix the
     * JSON keys as Favorite, ProgressDialog and Lang.
     */
    @SerializedName("Favorite")
    public FavoriteIcon favorite;

    @SerializedName("ProgressDialog")
    public ProgressDialog progressDialog;

    @SerializedName("Lang")
    public LangConf conf;
}

/*
 * Gson mapping of search styling: a menu, background and icon strings, an arrow, a Button_Key
 * button, and styled title, hint and last-search texts.
 */
package com.melrilix.coctel.domain;

import com.google.gson.annotations.SerializedName;

public class SearchMain {

    @SerializedName("Menu")
    public Menu Menu_Application;

    @SerializedName("Background")
    public String Background;

    @SerializedName("Title")
    public Text Title;

    @SerializedName("Icon_Button_Search")
    public String Icon_Button_Search;

    /**
     * Message_Search is a plain string, while Hint and Last_Search are styled Text objects.
     */
    @SerializedName("Message_Search")
    public String Message_Search;

    @SerializedName("Arrow")
    public String Arrow;

    @SerializedName("Button_Key")
    public Button Button_Key;

    @SerializedName("Hint")
    public Text Hint;

    @SerializedName("Last_Search")
    public Text Last_Search;

}

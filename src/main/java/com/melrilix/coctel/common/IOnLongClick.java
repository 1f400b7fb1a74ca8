/*
 * Long-click callback that receives the pressed item as an untyped Object.
 */
package com.melrilix.coctel.common;

public interface IOnLongClick {
    void onLongClick(Object obj);
}

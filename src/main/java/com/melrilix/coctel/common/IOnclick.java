/*
 * Click callback receiving the item as an untyped Object; the adapters pass Lang or TipItem.
 */
package com.melrilix.coctel.common;

public interface IOnclick {
    void onClick(Object obj);
}

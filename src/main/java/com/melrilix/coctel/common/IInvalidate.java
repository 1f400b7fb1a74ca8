/*
 * Single no-argument callback named for an invalidate event.
 */
package com.melrilix.coctel.common;

public interface IInvalidate {
    void OnInvalidate();
}

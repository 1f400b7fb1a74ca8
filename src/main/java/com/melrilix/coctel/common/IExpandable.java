/*
 * Two no-argument callbacks, one for collapse and one for expand.
 */
package com.melrilix.coctel.common;

public interface IExpandable {

    void OnCollapse();

    void OnExpand();
}

package com.melrilix.coctel.widget;

/**
 * The zoom-out page transformer, under the name the pagers use.
 */
public class ZoomOutTransformation extends PageTransformer {
}

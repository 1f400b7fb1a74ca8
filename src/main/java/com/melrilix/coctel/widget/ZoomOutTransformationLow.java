package com.melrilix.coctel.widget;

/**
 * The zoom-out page transformer, under the name the peeking pagers use.
 */
public class ZoomOutTransformationLow extends PageTransformer {
}

/*
 * Stand-in for the StartApp SDK (ad service: not rebuilt).
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}

package com.startapp.android.publish;

/**
 * Stand-in for a StartApp ad, as handed to AdDisplayListener.
 */
public class Ad {
}

package com.manager.admin.wifi.routerpassword.resources;

import com.manager.admin.wifi.routerpassword.R;

/**
 * Attribute arrays read by the app's views.
 */
public class Styleables {
    /**
     * 0 clearRatingEnabled, 1 emptyDrawable, 2 filledDrawable, 3 numStars, 4 rating,
     * 5 starHeight, 6 starPadding, 7 starWidth, 8 touchable: the order aapt gives attrs.xml.
     */
    public static final int[] RatingBarAttributes = R.styleable.RatingBarAttributes;
}

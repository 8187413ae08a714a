/*
 * Declares shared constants as implicitly public static final interface fields: boxed Integers 1
 * to 5, boxed Floats from 0 to 18 (including 12.1), several PointF instances, and single
 * ColorFilter, empty Integer array, default Typeface and 1×1 ALPHA_8 Bitmap objects. Every
 * implementer reads the same object for each field.
 */
package com.airbnb.lottie;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface I001ioi1o_2 {
    Integer I0000 = 1;
    Integer I00011Ii1l = 2;
    Integer I000O = 3;
    Integer I000il0l1oOI = 4;
    Integer I000l1olo1 = 5;
    /**
     * Each PointF here is a single mutable instance, so setting its x or y changes it for every
     * reader.
     */
    PointF I000lIoiII = new PointF();
    PointF I000o1lll = new PointF();
    Float I001 = 15.0f;
    Float I001II = 16.0f;
    Float I001IOl1l = 17.0f;
    PointF I001ioi1o = new PointF();
    PointF I001oi = new PointF();
    Float I00Ii11I = 0f;
    PointF I00Il1 = new PointF();
    I00O0l.I000il0l1oOI_2 I00O = new I00O0l.I000il0l1oOI_2();
    Float I00O0l = 1f;
    /**
     * Aliases of I00Ii11I, so both this field and I00iOOil1o hold 0f.
     */
    Float I00i1l0 = I00Ii11I;
    Float I00iOOil1o = I00i1l0;
    Float I00l0l0ii = 2f;
    Float I00lI0 = 3f;
    Float I00lO = 4f;
    Float I00li10O0i = 5f;
    Float I00lllIiiOi = 6f;
    Float I00o1 = 7f;
    Float I00o1llI = 8f;
    Float I00oi00o0o = 9f;
    Float I00oi01I01o = 10f;
    Float I010Oio = 11f;
    Float I010OoO = 12f;
    Float I010io = 12.1f;
    Float I010lIioIO0I = 13f;
    Float I011 = 14f;
    /**
     * These three reuse I001, I001II and I001IOl1l, giving 15, 16 and 17.
     */
    Float I011Il00IOI = I001;
    Float I011O0olIOlO = I001II;
    Float I011l1o0lO = I001IOl1l;
    Float I011oIl = 18f;
    ColorFilter I01Il1 = new ColorFilter();
    Integer[] I01IlO = new Integer[0];
    Typeface I01Ilo0 = Typeface.DEFAULT;
    Bitmap I01O0oli0lil = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
}

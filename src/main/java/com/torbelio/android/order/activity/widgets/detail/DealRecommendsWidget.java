/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.torbelio.android.order.activity.widgets.detail;

public class DealRecommendsWidget {

}

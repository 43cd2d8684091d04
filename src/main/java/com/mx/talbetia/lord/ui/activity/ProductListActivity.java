/*
 * Screen class with no members of its own; everything it does comes from PlainActivity.
 */
package com.mx.talbetia.lord.ui.activity;

public class ProductListActivity extends PlainActivity {
}

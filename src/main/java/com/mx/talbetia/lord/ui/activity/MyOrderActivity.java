/*
 * Shown as the plain screen, titled MyOrder, listing its extras.
 */
package com.mx.talbetia.lord.ui.activity;

public class MyOrderActivity extends PlainActivity {
}

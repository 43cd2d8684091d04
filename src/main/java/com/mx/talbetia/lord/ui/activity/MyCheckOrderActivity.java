/*
 * Shown as the plain screen, titled MyCheckOrder, listing its extras.
 */
package com.mx.talbetia.lord.ui.activity;

public class MyCheckOrderActivity extends PlainActivity {
}

/*
 * Shown as the plain screen, titled MallEventList, listing its extras.
 */
package com.mx.talbetia.lord.ui.activity;

public class MallEventListActivity extends PlainActivity {
}

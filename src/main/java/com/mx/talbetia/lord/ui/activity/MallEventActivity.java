/*
 * Shown as the plain screen, titled MallEvent, listing its extras.
 */
package com.mx.talbetia.lord.ui.activity;

public class MallEventActivity extends PlainActivity {
}

/*
 * Shown as the plain screen, titled MessageBox, listing its extras.
 */
package com.mx.talbetia.lord.ui.activity;

public class MessageBoxActivity extends PlainActivity {
}

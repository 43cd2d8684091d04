/*
 * Shown as the plain screen, titled MyCollection, listing its extras.
 */
package com.mx.talbetia.lord.ui.activity;

public class MyCollectionActivity extends PlainActivity {
}

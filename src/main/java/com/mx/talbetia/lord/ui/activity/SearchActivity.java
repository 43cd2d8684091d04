/*
 * Screen class with no members of its own, built only on PlainActivity.
 */
package com.mx.talbetia.lord.ui.activity;

public class SearchActivity extends PlainActivity {
}

/*
 * Declares no members; all of its behavior comes from PlainActivity.
 */
package com.mx.talbetia.lord.ui.activity;

public class AfterServiceActivity extends PlainActivity {
}

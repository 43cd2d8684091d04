/*
 * Stand-in for the page statistics SDK under its other name: the same logging stand-in as
 * PageStats.
 */
package com.mx.talbetia.sdk.stats;

import com.mx.talbetia.sdk.stat.PageStats;

public class PageStatistics extends PageStats {
}

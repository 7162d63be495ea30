/*
 * Declares an empty class in the stats package with no fields or methods.
 */
package com.melvevex.core.core.manager.stats;

public class DaysRowStats {
}

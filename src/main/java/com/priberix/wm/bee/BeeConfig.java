/*
 * Holds one flag, parsed from a string, that evaluates to true.
 */
package com.priberix.wm.bee;

public final class BeeConfig {

    public static final boolean ENABLED = Boolean.parseBoolean("true");

}

/*
 * Maps each Settings.ThemeMode ordinal to a small case number: SYSTEM to 1, LIGHT to 2, DARK to 3.
 */
package app.di;

import dae.ire.util.Settings;

/**
 * Switch table for {@link Settings.ThemeMode}.
 */
public final class ThemeModeSwitchMap {
    /**
     * Sized from values(), so any constant not set below reads 0.
     */
    public static final int[] $SwitchMap$app$di$settings$ThemeSettings$ThemeMode = new int[Settings.ThemeMode.values().length];

    static {
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[Settings.ThemeMode.SYSTEM.ordinal()] = 1;
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[Settings.ThemeMode.LIGHT.ordinal()] = 2;
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[Settings.ThemeMode.DARK.ordinal()] = 3;
    }
}

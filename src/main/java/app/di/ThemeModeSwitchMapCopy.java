/*
 * Gives each Settings.ThemeMode ordinal a case number, SYSTEM 1, LIGHT 2 and DARK 3, filled in
 * once by the static block.
 */
package app.di;

import dae.ire.util.Settings;

/**
 * Switch table for {@link Settings.ThemeMode}.
 */
public final class ThemeModeSwitchMapCopy {
    /**
     * The array length is the constant count; constants not listed stay 0.
     */
    public static final int[] $SwitchMap$app$di$settings$ThemeSettings$ThemeMode = new int[Settings.ThemeMode.values().length];

    static {
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[Settings.ThemeMode.SYSTEM.ordinal()] = 1;
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[Settings.ThemeMode.LIGHT.ordinal()] = 2;
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[Settings.ThemeMode.DARK.ordinal()] = 3;
    }
}

package app.di;

import app.di.settings.ThemeSettings;

/**
 * Switch table for {@link ThemeSettings.ThemeMode}.
 */
public final class ThemeModeSwitchMap {
    /**
     * Indexed by ordinal, so the array always has one slot per ThemeMode constant, including ones
     * added later.
     */
    public static final int[] $SwitchMap$app$di$settings$ThemeSettings$ThemeMode = new int[ThemeSettings.ThemeMode.values().length];

    static {
        // Case numbers start at 1; a constant not listed here keeps the default 0.
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[ThemeSettings.ThemeMode.SYSTEM.ordinal()] = 1;
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[ThemeSettings.ThemeMode.LIGHT.ordinal()] = 2;
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[ThemeSettings.ThemeMode.DARK.ordinal()] = 3;
    }
}

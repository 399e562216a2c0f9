package app.di;

import app.di.settings.ThemeSettings;

/**
 * Switch table for {@link ThemeSettings.ThemeMode}.
 */
public final class ThemeModeSwitchMapCopy {
    /**
     * One slot per ThemeMode constant, indexed by ordinal, so ordinals never run past the array.
     */
    public static final int[] $SwitchMap$app$di$settings$ThemeSettings$ThemeMode = new int[ThemeSettings.ThemeMode.values().length];

    static {
        // Numbering starts at 1 so that 0, the array default, means "no case" for unlisted
        // constants.
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[ThemeSettings.ThemeMode.SYSTEM.ordinal()] = 1;
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[ThemeSettings.ThemeMode.LIGHT.ordinal()] = 2;
        $SwitchMap$app$di$settings$ThemeSettings$ThemeMode[ThemeSettings.ThemeMode.DARK.ordinal()] = 3;
    }
}

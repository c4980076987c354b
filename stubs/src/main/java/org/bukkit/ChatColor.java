// Stand-in for this Bukkit type: colour codes only.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * There are no colour constants here, unlike Bukkit.
     */
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(code -> "\u00A7" + code.group(1).toLowerCase());
    }
}

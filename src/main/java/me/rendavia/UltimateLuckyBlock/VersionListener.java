/*
 * Reads the server's version tag from the implementation package name and maps it either to a
 * number or to a legacy flag; each call recomputes it from the running server.
 */
package me.rendavia.UltimateLuckyBlock;

public class VersionListener {

    // The fourth segment of the server implementation's package name is the version tag, e.g. "v1_16_R3"
    public static Integer getServerVersion(){
        String ver = UltimateLuckyBlockPlugin.getPlugin(UltimateLuckyBlockPlugin.class).getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
        // The prefix checks join the major and minor digits, so "v1_12_R1" gives 112 and
        // "v1_16_R3" gives 116; tags outside 1.7 to 1.17 give 0.
        if (ver==null) return 0;
        else if (ver.startsWith("v1_7")) return 17;
        else if (ver.startsWith("v1_8")) return 18;
        else if (ver.startsWith("v1_9")) return 19;
        else if (ver.startsWith("v1_10")) return 110;
        else if (ver.startsWith("v1_11")) return 111;
        else if (ver.startsWith("v1_12")) return 112;
        else if (ver.startsWith("v1_13")) return 113;
        else if (ver.startsWith("v1_14")) return 114;
        else if (ver.startsWith("v1_15")) return 115;
        else if (ver.startsWith("v1_16")) return 116;
        else if (ver.startsWith("v1_17")) return 117;
        else return 0;
    }

    /**
     * Versions 1.7 to 1.12 count as legacy. 1.13 to 1.17 and any unrecognised tag, such as a newer
     * release, return false, so those servers take the non-legacy path in the break listener.
     */
    public static boolean isLegacyServer(){
        String ver = UltimateLuckyBlockPlugin.getPlugin(UltimateLuckyBlockPlugin.class).getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];
        if (ver.startsWith("v1_7")) return true;
        else if (ver.startsWith("v1_8")) return true;
        else if (ver.startsWith("v1_9")) return true;
        else if (ver.startsWith("v1_10")) return true;
        else if (ver.startsWith("v1_11")) return true;
        else if (ver.startsWith("v1_12")) return true;
        else if (ver.startsWith("v1_13")) return false;
        else if (ver.startsWith("v1_14")) return false;
        else if (ver.startsWith("v1_15")) return false;
        else if (ver.startsWith("v1_16")) return false;
        else if (ver.startsWith("v1_17")) return false;
        return false;
    }


}

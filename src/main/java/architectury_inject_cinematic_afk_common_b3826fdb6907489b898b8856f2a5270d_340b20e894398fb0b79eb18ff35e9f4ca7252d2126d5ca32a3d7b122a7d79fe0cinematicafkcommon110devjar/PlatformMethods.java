package architectury_inject_cinematic_afk_common_b3826fdb6907489b898b8856f2a5270d_340b20e894398fb0b79eb18ff35e9f4ca7252d2126d5ca32a3d7b122a7d79fe0cinematicafkcommon110devjar;

/**
 * This class is part of the Architectury Transformer and is injected into your loader-specific modules.
 */
public final class PlatformMethods {
    /**
     * Always reports the fabric target; nothing here varies at runtime.
     */
    public static String getCurrentTarget() {
        return "fabric";
    }
}

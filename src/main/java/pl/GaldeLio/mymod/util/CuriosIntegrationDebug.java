/*
 * Writes one log line saying whether the mod list holds a loaded mod with id "curios": info level
 * when it does, a warning when it doesn't. It changes no state.
 */
package pl.GaldeLio.mymod.util;

import net.minecraftforge.fml.ModList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CuriosIntegrationDebug {

    /**
     * The logger name keeps these lines apart from the mod's other output.
     */
    private static final Logger LOGGER = LogManager.getLogger("GaldeLio/CuriosDebug");

    public static void logCuriosStatus() {
        boolean loaded = ModList.get().isLoaded("curios");
        if (loaded) {
            LOGGER.info("[Curios] Curios mod detected and loaded.");
        } else {
            LOGGER.warn("[Curios] Curios mod NOT loaded. Slots and API features will not be available.");
        }
    }
}

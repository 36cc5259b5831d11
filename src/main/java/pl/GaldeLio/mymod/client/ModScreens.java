/*
 * During client setup on the mod event bus, registers the factory that opens an RfScreen for the
 * RF menu type. It also declares ScreenAccessor, which takes a container id, a string key and a
 * value of any type.
 */
package pl.GaldeLio.mymod.client;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import pl.GaldeLio.mymod.client.screen.RfScreen;
import pl.GaldeLio.mymod.setup.ModMenuTypes;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD,
        // uruchamiane tylko po stronie klienta:
        value = Dist.CLIENT)
public class ModScreens {
    // interfejs do aktualizacji stanu ekranu menu
    public interface ScreenAccessor {
        void updateMenuState(int containerId, String key, Object value);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent e) {
        // enqueueWork defers the registration to the main thread instead of running it inside the
        // parallel setup phase.
        e.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenuTypes.RF.get(),
                    (menu, inv, title) -> new RfScreen(menu, inv, title));
        });
    }
}

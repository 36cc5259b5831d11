package pl.GaldeLio.mymod.setup;

import java.util.Map;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pl.GaldeLio.mymod.menu.RfMenu;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "galdelio");

    /**
     * The client builds its menu from the block position the server writes into the buffer.
     */
    public static final RegistryObject<MenuType<RfMenu>> RF = MENUS.register("rf", () -> IForgeMenuType.create(RfMenu::new));

    // interfejs do stanu menu aktualizowanego przez MenuStateUpdateMessage
    public interface MenuAccessor {
        Map<String, Object> getMenuState();
    }
}

// Stand-in for Minecraft's MenuScreens: the screen made for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        // Replaces silently; the game throws on a duplicate registration.
        SCREENS.put(type, constructor);
    }

    @SuppressWarnings("unchecked")
    public static Screen create(AbstractContainerMenu menu, Inventory inventory, Component title) {
        ScreenConstructor<AbstractContainerMenu, ?> constructor = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(menu.getType());
        // The game logs a warning here instead of throwing.
        if (constructor == null) throw new IllegalStateException("No screen registered for " + menu.getType());
        return constructor.create(menu, inventory, title);
    }
}

/*
 * Syncs one named element of an open menu's state between client and server. Each message holds an
 * element type, a name and a value; the buffer-reading constructor must read fields in the same
 * order that buffer() writes them. handler() drops oversized input, then on the game thread stores
 * the value in the open menu's state map under "type:name" and, on the client, also passes it to
 * the current screen.
 */
package pl.GaldeLio.mymod.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import pl.GaldeLio.mymod.client.ModScreens;
import pl.GaldeLio.mymod.setup.ModMenuTypes;

public class MenuStateUpdateMessage {
	private final int elementType;
	private final String name;
	private final Object elementState;

	public MenuStateUpdateMessage(FriendlyByteBuf buffer) {
		this.elementType = buffer.readInt();
		this.name = buffer.m_130277_();
		Object state = null;
		// Type 0 carries a String value and type 1 a boolean; any other type reads nothing more
		// and leaves the state null.
		if (this.elementType == 0)
			state = buffer.m_130277_();
		else if (this.elementType == 1)
			state = buffer.readBoolean();
		this.elementState = state;
	}

	public MenuStateUpdateMessage(int elementType, String name, Object elementState) {
		this.elementType = elementType;
		this.name = name;
		this.elementState = elementState;
	}

	public static void buffer(MenuStateUpdateMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.elementType);
		buffer.m_130070_(message.name);
		// The cast is a precondition: elementState must be a String for type 0 and a non-null
		// Boolean for type 1, or encoding throws.
		if (message.elementType == 0)
			buffer.m_130070_((String) message.elementState);
		else if (message.elementType == 1)
			buffer.writeBoolean((boolean) message.elementState);
	}

	public static void handler(MenuStateUpdateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		// A name over 256 characters or a String value over 8192 characters is marked handled and
		// returned early, so no menu or screen is updated.
		if (message.name.length() > 256 || message.elementState instanceof String s && s.length() > 8192) {
			contextSupplier.get().setPacketHandled(true);
			return;
		}
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// A sender is present only when the server receives this; otherwise, on the client only,
			// the local player's open menu is updated.
			if (context.getSender() != null && context.getSender().f_36096_ instanceof ModMenuTypes.MenuAccessor menu) {
				// The key joins type and name, e.g. type 1 and name "lock" give "1:lock", so the
				// same name under two types keeps separate entries.
				menu.getMenuState().put(message.elementType + ":" + message.name, message.elementState);
				if (!context.getDirection().getReceptionSide().isServer() && Minecraft.m_91087_().f_91080_ instanceof ModScreens.ScreenAccessor screen)
					screen.updateMenuState(message.elementType, message.name, message.elementState);
			} else if (!context.getDirection().getReceptionSide().isServer() && Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91074_.f_36096_ instanceof ModMenuTypes.MenuAccessor menu) {
				menu.getMenuState().put(message.elementType + ":" + message.name, message.elementState);
				if (Minecraft.m_91087_().f_91080_ instanceof ModScreens.ScreenAccessor screen)
					screen.updateMenuState(message.elementType, message.name, message.elementState);
			}
		});
		context.setPacketHandled(true);
	}
}

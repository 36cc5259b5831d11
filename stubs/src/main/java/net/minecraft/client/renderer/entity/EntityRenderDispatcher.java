// Stand-in for Minecraft's EntityRenderDispatcher: the camera and the renderer of each entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Quaternionf cameraOrientation = new Quaternionf();

    /**
     * Stays the identity rotation; the game sets it from the camera.
     */
    public Quaternionf m_253208_() { return cameraOrientation; }

    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        renderers.put(type, provider.create(new EntityRendererProvider.Context(this)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> getRenderer(T entity) { return (EntityRenderer<T>) renderers.get(entity.getType()); }
}

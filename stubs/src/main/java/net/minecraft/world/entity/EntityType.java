// Stand-in for Minecraft's EntityType: a factory and the size of an entity kind.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = vanilla("player", 0.6f, 1.8f, 1.62f);
    public static final EntityType<Entity> ZOMBIE = vanilla("zombie", 0.6f, 1.95f, 1.74f);
    public static final EntityType<Entity> ARMOR_STAND = vanilla("armor_stand", 0.5f, 1.975f, 1.7775f);
    public static final EntityType<Entity> ITEM = vanilla("item", 0.25f, 0.25f, 0.2125f);
    private final EntityFactory<T> factory;
    final float width, height, eyeHeight;

    private EntityType(EntityFactory<T> factory, float width, float height, float eyeHeight) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    private static EntityType<Entity> vanilla(String name, float width, float height, float eyeHeight) {
        // Vanilla types here have no factory, so create on them throws a NullPointerException,
        // whereas Minecraft's create builds the entity.
        EntityType<Entity> type = new EntityType<>(null, width, height, eyeHeight);
        BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation(name), type);
        return type;
    }

    public T create(Level level) { return factory.create(this, level); }

    public String getDescriptionId() { return BuiltInRegistries.ENTITY_TYPE.descriptionId("entity", this); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Drops the tracking range and update interval, which Minecraft's builder stores on the
         * type.
         */
        public Builder<T> m_20702_(int range) { return this; }

        public Builder<T> m_20717_(int interval) { return this; }

        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height, height * 0.85f); }
    }
}

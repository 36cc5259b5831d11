package pl.GaldeLio.mymod.setup;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pl.GaldeLio.mymod.entity.DaggerProjectile;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "galdelio");

    /**
     * The build string repeats the registry id "galdelio:dagger_projectile", built from the
     * same namespace and path as the register call, so change both together.
     */
    public static final RegistryObject<EntityType<DaggerProjectile>> DAGGER_PROJECTILE =
            ENTITY_TYPES.register("dagger_projectile",
                    () -> EntityType.Builder.<DaggerProjectile>m_20704_(DaggerProjectile::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(8)
                            .m_20717_(10)
                            .m_20712_(new ResourceLocation("galdelio", "dagger_projectile").toString()));
}

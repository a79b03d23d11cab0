/*
 * Declares the mod's particle types in a deferred register under the beyond namespace; it holds
 * one type, JI.
 */
package beyond.register;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's particle types; the client gives JI its provider in ClientSetupUtils.
 */
public class particleRegister {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "beyond");

    /**
     * Registered under the name "ji", so its id is beyond:ji. JI is this RegistryObject, which
     * resolves after the register has run.
     */
    public static final RegistryObject<SimpleParticleType> JI = PARTICLE_TYPES.register("ji", () -> new SimpleParticleType(false));
}

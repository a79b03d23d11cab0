/*
 * Creates the deferred MobEffect register under namespace "beyond"; this class adds no effects to
 * it.
 */
package beyond.register;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class effectRegister {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "beyond");
}

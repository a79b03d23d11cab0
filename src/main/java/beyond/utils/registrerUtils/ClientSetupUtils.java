/*
 * On the client mod event bus only, initializes GeckoLib at client setup and binds the JI particle
 * type to Ji.Provider when particle providers are registered.
 */
package beyond.utils.registrerUtils;

import beyond.gameContent.particle.Ji;
import beyond.register.particleRegister;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import software.bernie.geckolib.GeckoLib;

@Mod.EventBusSubscriber(modid = "beyond", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetupUtils {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        GeckoLib.initialize();//GeckoLib的初始化
        event.enqueueWork(() -> {
        });
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // registerSpriteSet hands Ji.Provider's constructor the sprite set loaded for JI's
        // particle definition, so JI needs a particle JSON listing its textures.
        event.registerSpriteSet(particleRegister.JI.get(), Ji.Provider::new);
    }
}

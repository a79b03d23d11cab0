/*
 * Serves as the mod's entry point: the constructor registers the config, initializes GeckoLib,
 * hooks command registration onto the Forge bus and attaches every deferred register and the
 * commonSetup listener to the mod event bus. It then adds the mixin configuration. Two nested
 * subscriber classes run later on the mod bus and pass entity-attribute and renderer registration
 * on to GeoRegisterUtils.
 */
package beyond;

import beyond.gameContent.CreativeModeTabs.ModCreativeModeTabs;
import beyond.gameContent.command.DevTagCommand;
import beyond.register.blockRegister;
import beyond.register.configRegister;
import beyond.register.effectRegister;
import beyond.register.entityRegister;
import beyond.register.itemRegister;
import beyond.register.particleRegister;
import beyond.register.soundEventRegistry;
import beyond.utils.registrerUtils.GeoRegisterUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import software.bernie.geckolib.GeckoLib;

@Mod(BeyondMod.MODID)
public class BeyondMod {
    public static final String MODID = "beyond";
    /**
     * The static bus is read when the class loads; the constructor declares its own local of the
     * same name, so the registrations below go through the local, not this field.
     */
    public static final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();


    public BeyondMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // 注册配置文件
        configRegister.registerConfigs();

        // GeckoLib is initialized before any entity or item register is attached, so its setup is
        // done by the time those registers fire.
        GeckoLib.initialize();
        //注册指令
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);

        // 注册各种注册表
        particleRegister.PARTICLE_TYPES.register(modEventBus);
        // Each register is only attached to the mod bus here; the entries themselves are created
        // when the bus fires the matching registry events.
        entityRegister.ENTITIES.register(modEventBus);
        effectRegister.EFFECTS.register(modEventBus);
        itemRegister.ITEMS.register(modEventBus);
        blockRegister.BLOCKS.register(modEventBus);
        soundEventRegistry.SOUND_EVENTS.register(modEventBus);
        ModCreativeModeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // 注册事件监听器
        modEventBus.addListener(this::commonSetup);


        // If the default mixin environment has no context yet (null), it is given
        // "named:intermediary"; a context that is already set is left as is.
        Mixins.addConfiguration("beyond.mixins.json");
        if (MixinEnvironment.getDefaultEnvironment().getObfuscationContext() == null) {
            MixinEnvironment.getDefaultEnvironment().setObfuscationContext("named:intermediary");
        }
    }


    /**
     * Registered on the mod bus but has no body, so common setup currently does nothing.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // 通用设置代码可以在这里添加
    }
    /**
     * Runs on the Forge bus whenever commands are rebuilt and hands the dispatcher to
     * DevTagCommand.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        // 注册 DevTag 指令
        DevTagCommand.register(event.getDispatcher());

    }

    /**
     * Sets no Dist, so attribute registration runs on both client and dedicated server.
     */
    @Mod.EventBusSubscriber(modid = BeyondMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            GeoRegisterUtils.registerAttributesUnit(event);
        }
    }

    /**
     * Registered on the client only, so a dedicated server never loads the renderer classes.
     */
    @Mod.EventBusSubscriber(modid = BeyondMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            GeoRegisterUtils.registerRenderers(event);
        }
    }
}

/*
 * Declares nine sound events in the "beyond" namespace through a Forge deferred register. Each
 * constant is only a handle. It resolves after SOUND_EVENTS has been registered on the mod event
 * bus and registration has run, so it must not be dereferenced before then.
 */
package beyond.register;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class soundEventRegistry {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "beyond");

    public static final RegistryObject<SoundEvent> MEAT = registerSoundEvent("meat");
    public static final RegistryObject<SoundEvent> MONSTER_CALL = registerSoundEvent("monster_call");
    public static final RegistryObject<SoundEvent> MONSTER_CALL_2 = registerSoundEvent("monster_call_2");
    public static final RegistryObject<SoundEvent> MONSTER_CALL_3 = registerSoundEvent("monster_call_3");
    public static final RegistryObject<SoundEvent> MONSTER_CALL_4 = registerSoundEvent("monster_call_4");
    public static final RegistryObject<SoundEvent> MONSTER_CALL_5 = registerSoundEvent("monster_call_5");
    public static final RegistryObject<SoundEvent> BREAK_SHELL = registerSoundEvent("break_shell");
    public static final RegistryObject<SoundEvent> JI = registerSoundEvent("ji");
    public static final RegistryObject<SoundEvent> EA = registerSoundEvent("ea");

    /**
     * The supplier delays building the SoundEvent until registration runs. Its location reuses
     * name under "beyond", so "monster_call_2" becomes beyond:monster_call_2, and each name must
     * be unique within this register.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("beyond", name)));
    }
}

// Stand-in for Forge's DeferredRegister: entries named up front, created and registered by the registry event.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /** The vanilla registry of that key, such as the creative tabs. */
    @SuppressWarnings("unchecked")
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        // Only the creative-tab key is accepted here, and any other key throws; Forge's create
        // takes any vanilla registry key.
        if (!key.location().equals(BuiltInRegistries.CREATIVE_MODE_TAB.getRegistryName())) {
            throw new IllegalArgumentException("No registry " + key.location());
        }
        return new DeferredRegister<>((IForgeRegistry<B>) BuiltInRegistries.CREATIVE_MODE_TAB, modid);
    }

    /**
     * The same name given twice is not refused here, but fails later when the registry gets the
     * second id; Forge refuses it at once.
     */
    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        if (attached) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        attached = true;
        bus.addListener((RegisterEvent event) -> {
            if (event.getForgeRegistry() == registry) {
                entries.forEach((object, supplier) -> object.bind(registry.register(object.getId(), supplier.get())));
            }
        });
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableList(new ArrayList<>(entries.keySet()));
    }
}

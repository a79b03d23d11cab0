// Stand-in for Forge's RegisterParticleProvidersEvent: mods give their particle types providers.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine engine;

    public RegisterParticleProvidersEvent(ParticleEngine engine) {
        this.engine = engine;
    }

    /**
     * The sprites are those named by particles/<id>.json, each a texture under textures/particle/;
     * without the description the set holds none, and a particle picking a sprite fails.
     */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        List<ResourceLocation> sprites = new ArrayList<>();
        // The description is read once, when the provider is registered, and a missing texture
        // throws at once; the game fills sprite sets when resources load, so a resource reload
        // does not refresh them in this stub.
        Minecraft.m_91087_().m_91098_().m_213713_(new ResourceLocation(id.m_135827_(), "particles/" + id.m_135815_() + ".json")).ifPresent(r -> {
            try (Reader reader = new InputStreamReader(r.m_215507_(), StandardCharsets.UTF_8)) {
                for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures")) {
                    ResourceLocation sprite = new ResourceLocation(texture.getAsString());
                    if (Minecraft.m_91087_().m_91098_().m_213713_(new ResourceLocation(sprite.m_135827_(), "textures/particle/" + sprite.m_135815_() + ".png")).isEmpty()) {
                        throw new IllegalStateException("Missing particle texture " + sprite);
                    }
                    sprites.add(sprite);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        engine.register(type, registration.create((age, lifetime) -> sprites.get(age * (sprites.size() - 1) / lifetime)));
    }
}

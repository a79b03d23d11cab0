// Stand-in for Minecraft's SynchedEntityData: an entity's synched values; a change tells the entity.
package net.minecraft.network.syncher;

import net.minecraft.world.entity.Entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SynchedEntityData {
    private static int nextId;
    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /**
     * Ids come from one counter shared by all classes, the owner unused; Minecraft numbers them
     * per entity class.
     */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.putIfAbsent(key, value) != null) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Unknown data id " + key.getId());
        }
        return (T) values.get(key);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!Objects.equals(m_135370_(key), value)) {
            values.put(key, value);
            entity.m_7350_(key);
        }
    }

    /** What the entity data packet does on the client: the server twin's values are set here, each change told to the entity. */
    @SuppressWarnings("unchecked")
    public void assignValues(SynchedEntityData server) {
        server.values.forEach((key, value) -> m_135381_((EntityDataAccessor<Object>) key, value));
    }
}

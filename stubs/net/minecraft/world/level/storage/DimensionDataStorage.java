// Stand-in for Minecraft's DimensionDataStorage: a level's saved data by name, with its saved files.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    /** What save wrote, by data name: the files on disk. */
    public final Map<String, CompoundTag> files = new HashMap<>();

    /** The loaded data of that name, else read from its file, else created. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> files.containsKey(n) ? load.apply(files.get(n)) : create.get());
    }

    /** Writes each dirty data to its file, as the game does when the world is saved. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                // Held in memory here; Minecraft writes each to a file.
                files.put(name, data.m_7176_(new CompoundTag()));
                data.setDirty(false);
            }
        });
    }
}

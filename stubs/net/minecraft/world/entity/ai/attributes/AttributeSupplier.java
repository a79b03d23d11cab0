// Stand-in for Minecraft's AttributeSupplier: the attributes of an entity type and its builder.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) {
        this.values = new LinkedHashMap<>(values);
    }

    /** A fresh instance per attribute, for a new entity. */
    public List<AttributeInstance> createInstances() {
        List<AttributeInstance> instances = new ArrayList<>();
        values.forEach((attribute, value) -> instances.add(new AttributeInstance(attribute, value)));
        return instances;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(values);
        }
    }
}

// Stand-in for Mojang's Axis: rotations about the unit axes, as joml quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = degrees -> new Quaternionf().rotationX(degrees);
    Axis f_252436_ = degrees -> new Quaternionf().rotationY(degrees);
    Axis f_252403_ = degrees -> new Quaternionf().rotationZ(degrees);

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}

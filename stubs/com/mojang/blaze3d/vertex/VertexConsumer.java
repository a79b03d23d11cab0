// Stand-in for Mojang's VertexConsumer: the chained vertex calls this mod makes.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

    VertexConsumer m_85950_(float r, float g, float b, float a);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();
}

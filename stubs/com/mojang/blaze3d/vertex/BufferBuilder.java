// Stand-in for Mojang's BufferBuilder: keeps the vertices given between begin and the tesselator's end, each moved by its pose.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    /** One batch: its mode and the positions of its vertices, in order. */
    public record Batch(VertexFormat.Mode mode, List<Vector3f> vertices) {
    }

    private Batch batch;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (batch != null) {
            throw new IllegalStateException("Already building!");
        }
        batch = new Batch(mode, new ArrayList<>());
    }

    /** Ends the batch and gives it. */
    Batch end() {
        if (batch == null) {
            throw new IllegalStateException("Not building!");
        }
        Batch ended = batch;
        batch = null;
        return ended;
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        batch.vertices().add(pose.transformPosition(new Vector3f(x, y, z)));
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        // The colour is dropped here; Mojang's writes it into the vertex.
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
    }
}

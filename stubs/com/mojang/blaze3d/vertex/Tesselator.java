// Stand-in for Mojang's Tesselator: one shared builder; "drawing" adds up the vertices drawn.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    /** Vertices drawn so far, over all batches. */
    public long drawnVertices;

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    public void m_85914_() {
        drawnVertices += builder.end();
    }
}

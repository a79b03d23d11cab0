// Stand-in for Mojang's DefaultVertexFormat: the layouts this mod draws with.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * Both are blank formats here; Mojang's are distinct layouts.
     */
    public static final VertexFormat f_85815_ = new VertexFormat();
    public static final VertexFormat f_166851_ = new VertexFormat();
}

// Stand-in for Mojang's BufferBuilder: keeps each finished vertex as x, y, z, u, v.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    private final List<float[]> vertices = new ArrayList<>();
    private final float[] vertex = new float[5];

    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector3f pos = matrix.transformPosition(new Vector3f(x, y, z));
        vertex[0] = pos.x;
        vertex[1] = pos.y;
        vertex[2] = pos.z;
        return this;
    }

    /**
     * The color, overlay and light arguments are dropped here; Mojang's BufferBuilder writes them
     * into each vertex.
     */
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }

    public VertexConsumer m_7421_(float u, float v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    public VertexConsumer m_86008_(int overlay) { return this; }

    public VertexConsumer m_85969_(int light) { return this; }

    public VertexConsumer m_5601_(float x, float y, float z) { return this; }

    public void m_5752_() { vertices.add(vertex.clone()); }

    public List<float[]> vertices() { return vertices; }
}

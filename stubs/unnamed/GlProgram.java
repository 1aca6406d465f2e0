// Stand-in for the video library's GL effect pieces (plain: nothing here runs a GL pipeline): a linked shader program. Plain: it keeps the sources and values and draws nothing.
package unnamed;

import java.util.HashMap;

/** A vertex and fragment shader pair with its attribute and uniform values. */
public final class GlProgram {
    public final String vertexShader;
    public final String fragmentShader;
    public final HashMap values = new HashMap();
    private boolean deleted;

    public GlProgram(String vertexShader, String fragmentShader) throws GlException {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void setPositionAttribute(float[] vertices) {
        values.put("aFramePosition", vertices);
    }

    public void use() throws GlException {
        check();
    }

    public void setSamplerTexIdUniform(int texId, int unit, String name) {
        values.put(name, new int[]{texId, unit});
    }

    public void setFloatsUniform(String name, float[] value) {
        values.put(name, value);
    }

    public void setFloatUniform(String name, float value) {
        values.put(name, value);
    }

    public void bindAttributesAndUniforms() throws GlException {
        check();
    }

    public void delete() throws GlException {
        check();
        deleted = true;
    }

    private void check() throws GlException {
        if (deleted) throw new GlException("Program deleted");
    }
}

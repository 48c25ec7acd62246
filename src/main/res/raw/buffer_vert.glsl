// Batched quads: position in canvas pixels, texture coordinate and vertex colour.
attribute vec2 Position;
attribute vec2 TexCoord;
attribute vec4 Color;
uniform mat4 MVP;
varying vec2 vTexCoord;
varying vec4 vColor;
void main() {
    vTexCoord = TexCoord;
    vColor = Color;
    gl_Position = MVP * vec4(Position, 0.0, 1.0);
}

// Full-screen pass that keeps only the texture's alpha, as white.
precision mediump float;
uniform sampler2D Texture;
varying vec2 vTexCoord;
void main() {
    float a = texture2D(Texture, vTexCoord).a;
    gl_FragColor = vec4(a, a, a, a);
}

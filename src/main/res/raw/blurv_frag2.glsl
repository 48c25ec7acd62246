// Vertical 9-tap Gaussian without tint.
precision mediump float;
uniform sampler2D Texture;
uniform float resolutionW;
uniform float resolutionH;
uniform float radius;
varying vec2 vTexCoord;
void main() {
    float step = radius / resolutionH;
    vec4 sum = texture2D(Texture, vTexCoord) * 0.2270270;
    sum += texture2D(Texture, vTexCoord + vec2(0.0, step * 1.3846154)) * 0.3162162;
    sum += texture2D(Texture, vTexCoord - vec2(0.0, step * 1.3846154)) * 0.3162162;
    sum += texture2D(Texture, vTexCoord + vec2(0.0, step * 3.2307692)) * 0.0702703;
    sum += texture2D(Texture, vTexCoord - vec2(0.0, step * 3.2307692)) * 0.0702703;
    gl_FragColor = sum;
}

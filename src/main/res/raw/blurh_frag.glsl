// Horizontal 9-tap Gaussian; radius scales the tap spacing in target pixels.
precision mediump float;
uniform sampler2D Texture;
uniform float resolutionW;
uniform float resolutionH;
uniform float radius;
varying vec2 vTexCoord;
void main() {
    float step = radius / resolutionW;
    vec4 sum = texture2D(Texture, vTexCoord) * 0.2270270;
    sum += texture2D(Texture, vTexCoord + vec2(step * 1.3846154, 0.0)) * 0.3162162;
    sum += texture2D(Texture, vTexCoord - vec2(step * 1.3846154, 0.0)) * 0.3162162;
    sum += texture2D(Texture, vTexCoord + vec2(step * 3.2307692, 0.0)) * 0.0702703;
    sum += texture2D(Texture, vTexCoord - vec2(step * 3.2307692, 0.0)) * 0.0702703;
    gl_FragColor = sum;
}

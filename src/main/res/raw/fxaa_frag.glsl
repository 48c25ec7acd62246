// Edge smoothing: where the luma of the four neighbours differs, blend toward their average.
precision mediump float;
uniform sampler2D Texture;
uniform float resolutionW;
uniform float resolutionH;
varying vec2 vTexCoord;
void main() {
    vec2 px = vec2(1.0 / resolutionW, 1.0 / resolutionH);
    vec4 c = texture2D(Texture, vTexCoord);
    vec4 n = texture2D(Texture, vTexCoord + vec2(0.0, px.y));
    vec4 s = texture2D(Texture, vTexCoord - vec2(0.0, px.y));
    vec4 e = texture2D(Texture, vTexCoord + vec2(px.x, 0.0));
    vec4 w = texture2D(Texture, vTexCoord - vec2(px.x, 0.0));
    vec3 luma = vec3(0.299, 0.587, 0.114);
    float lc = dot(c.rgb, luma);
    float lmin = min(lc, min(min(dot(n.rgb, luma), dot(s.rgb, luma)), min(dot(e.rgb, luma), dot(w.rgb, luma))));
    float lmax = max(lc, max(max(dot(n.rgb, luma), dot(s.rgb, luma)), max(dot(e.rgb, luma), dot(w.rgb, luma))));
    float edge = clamp((lmax - lmin) * 4.0, 0.0, 1.0);
    gl_FragColor = mix(c, (n + s + e + w) * 0.25, edge * 0.5);
}

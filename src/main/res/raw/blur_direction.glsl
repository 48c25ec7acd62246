// Averages samplerRadius taps on each side along samplerSteps; param 1 passes the texture through.
precision mediump float;
uniform sampler2D Texture;
uniform int samplerRadius;
uniform vec2 samplerSteps;
uniform int param;
varying vec2 vTexCoord;
void main() {
    if (param == 1 || samplerRadius == 0) {
        gl_FragColor = texture2D(Texture, vTexCoord);
        return;
    }
    vec4 sum = texture2D(Texture, vTexCoord);
    float count = 1.0;
    float r = float(samplerRadius);
    for (int i = 1; i <= 32; i++) {
        if (i > samplerRadius) break;
        vec2 offset = samplerSteps * (float(i) / r);
        sum += texture2D(Texture, vTexCoord + offset);
        sum += texture2D(Texture, vTexCoord - offset);
        count += 2.0;
    }
    gl_FragColor = sum / count;
}

// Full-screen pass: Position is the clip-space quad corner.
attribute vec2 Position;
varying vec2 vTexCoord;
void main() {
    vTexCoord = Position * 0.5 + 0.5;
    gl_Position = vec4(Position, 0.0, 1.0);
}

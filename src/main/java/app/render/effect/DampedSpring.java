/*
 * Gives a velocity a kick from the middle spectrum bin and slows it at 5 units per second squared.
 * Only positive displacement is added to position, so position never decreases, and computeValue
 * returns it negated.
 */
package app.render.effect;

/**
 * 弹簧震动
 */
public class DampedSpring implements Motion {

    public float position;
    public float velocity;//速度
    public float lastTime;//上次绘制

    @Override
    public float computeValue(float delta, float[] fft, float fx) {

        //时间倒退：只记录时间
        if (fx < lastTime) {
            lastTime = fx;
            return position;
        }

        // When velocity has fallen to -1.7 or lower it is reset to between 3 and 5, and that call
        // adds no displacement.
        if (velocity <= -1.7) {
            velocity = (float) (3 + Math.abs(Math.sin(fft[fft.length / 2])) * 2);
        } else {
            float dt = (fx - lastTime) / 1000f;
            float locDT = dt * 5f;
            float d = (velocity * dt) - (0.5f * locDT * dt);
            velocity -= locDT;
            position += d > 0 ? d : 0;
        }
        lastTime = fx;

        return -position;
    }

    @Override
    public float getValue() {
        // Returns the sine of the last timestamp, not of position.
        return (float) Math.sin(lastTime);
    }
}

/*
 * Maps an element's index out of count to a packed colour from a list of stops, either cycling
 * through the stops or interpolating between the two stops around the index fraction, optionally
 * scrolled by offsetY; addStop returns this so stops can be chained.
 */
package app.draw.position;

import java.util.ArrayList;
import java.util.List;

public class ColorGradient implements EffectTag {
    public List<ColorStop> stops;
    public float period;
    public boolean reversed;
    public boolean looping;

    public class ColorStop {
        public int color;
        public float position;

        public ColorStop(final int color, final float position) {
            super();
            this.color = color;
            this.position = position;
        }
    }

    public ColorGradient() {
        super();
        this.period = 0.0f;
        this.reversed = false;
        this.looping = false;
        this.stops = new ArrayList<ColorStop>();
    }

    public ColorGradient addStop(final int color, final float position) {
        this.stops.add(new ColorStop(color, position));
        return this;
    }

    public int getColor(final int index, final int count, final float offsetY) {
        if(this.stops.size() == 0) return -1;

        if(this.looping) {
            // Looping ignores positions and blending: index 5 over 3 stops picks stop 2, and
            // reversed uses count - index instead.
            int i = index % this.stops.size();

            if(this.reversed) i = (count - index) % this.stops.size();

            return this.stops.get(i).color;
        }

        float value = index / (float) count;

        if(this.period > 0) {
            // offsetY scrolls by its fraction of period: period 100 and offsetY 250 add 0.5, so
            // 0.25 becomes 0.75, and the floor keeps value in [0, 1).
            float offset = (offsetY % this.period) / this.period;

            if(this.reversed) offset = 1 - offset;

            value += offset;
            value -= (float) Math.floor(value);
        }

        if(this.reversed) value = 1 - value;

        // If value falls in no stop range, these stay first and last, with mix 1 at or beyond the
        // last stop's position (last colour) and 0 otherwise (first colour).
        int c = this.stops.size() > 0 ? this.stops.get(0).color : -1;
        int cTo = this.stops.size() > 0 ? this.stops.get(this.stops.size() - 1).color : -1;
        float mix = value >= this.stops.get(this.stops.size() - 1).position ? 1 : 0;

        // Ranges are scanned in list order for the first one holding value, so stops must be added
        // in ascending position; stops at 0 and 1 with value 0.25 give mix 0.25.
        for(int i = 1; i < this.stops.size(); i++) {
            ColorStop stopFrom = this.stops.get(i - 1);
            ColorStop stopTo = this.stops.get(i);

            if(stopFrom.position <= value && value < stopTo.position) {
                c = stopFrom.color;
                cTo = stopTo.color;

                mix = (value - stopFrom.position) /
                      (stopTo.position - stopFrom.position);

                break;
            }
        }

        return ColorGradient.blendColors(
            c, cTo,
            mix
        );
    }

    public static int blendColors(final int c1, final int c2, float mix) {
        if(mix > 1) return c2;

        if(mix < 0) return c1;

        // Each byte is blended on its own and repacked in the same place, so the int's channel
        // order does not matter; mix 0.5 of 255 and 0 truncates to 127.
        int r = (int) ((c1 >> 24 & 0xFF) * (1 - mix) + (c2 >> 24 & 0xFF) * (mix));
        int g = (int) ((c1 >> 16 & 0xFF) * (1 - mix) + (c2 >> 16 & 0xFF) * (mix));
        int b = (int) ((c1 >> 8 & 0xFF) * (1 - mix) + (c2 >> 8 & 0xFF) * (mix));
        int a = (int) ((c1 & 0xFF) * (1 - mix) + (c2 & 0xFF) * (mix));

        return (r & 0xFF) << 24 | (g & 0xFF) << 16 | (b & 0xFF) << 8 | (a & 0xFF);
    }
}

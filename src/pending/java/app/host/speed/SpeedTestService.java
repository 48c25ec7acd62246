package app.host.speed;

import c0.g0_2;

import e0.j0.l;
import e0.j0.w_2;

public interface SpeedTestService {

    /**
     * Called with the complete URL built by SpeedTestRequestImpl.
     */
    @l
    e0.b<g0_2> getSpeed(@w_2 String url);

}

/*
 * Marker event with no data, posted after VipState changes.
 */
package app.vip.event

class VipActivatedEvent

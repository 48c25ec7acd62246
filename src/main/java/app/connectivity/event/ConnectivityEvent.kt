/*
 * Carries one connectivity reading from ConnectivityReceiver to EventBus subscribers.
 */
package app.connectivity.event

class ConnectivityEvent(val connected: Boolean)

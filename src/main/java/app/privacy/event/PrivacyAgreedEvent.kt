/*
 * Event carrying whether the user agreed to the privacy terms: true on agreeing, false on exit.
 */
package app.privacy.event

class PrivacyAgreedEvent(val agreed: Boolean)

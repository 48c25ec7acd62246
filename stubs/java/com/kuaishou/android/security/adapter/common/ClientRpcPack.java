// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.adapter.common;

/**
 * The request an asymmetric call belongs to.
 */
public class ClientRpcPack {
}

// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security;

import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.perf.KSecurityErrorEnum;

/**
 * The error every engine call gives: the native engine is not part of this build.
 */
final class EngineMissing {
  static KSException error() {
    return new KSException("security engine not loaded", KSecurityErrorEnum.errorExit);
  }
}

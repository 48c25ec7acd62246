/*
 * Stand-in for the crash SDK's message recovered from an earlier run.
 */
package com.kwai.breakpad.message;

public class RecoverMessage extends ExceptionMessage {
}

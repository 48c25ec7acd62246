/*
 * Stand-in for the crash SDK's message of a Java crash.
 */
package com.kwai.breakpad.message;

public class JavaExceptionMessage extends ExceptionMessage {
}

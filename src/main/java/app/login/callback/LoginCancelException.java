/*
 * Unchecked exception with no message; cancelLogin turns its stack trace into the cancellation
 * result.
 */
package app.login.callback;

public class LoginCancelException extends RuntimeException {}

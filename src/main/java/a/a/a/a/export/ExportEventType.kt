/*
 * Lists the states an export update can report to its listeners.
 */
package a.a.a.a.export

enum class ExportEventType{  PROGRESS, CANCEL, FINISH, ERROR }

/*
 * Starts a new operating system process from the given command array.
 */
package app.device

class CommandExecutor(private val command: Array<String>) {
    fun execute(): Process = Runtime.getRuntime().exec(command)
}

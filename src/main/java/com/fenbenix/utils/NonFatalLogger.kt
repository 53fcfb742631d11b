package com.fenbenix.utils

object NonFatalLogger {

    var reporter: ((Throwable, Map<String, Any>) -> Unit)? = null

}

/*
 * Serves as the message list's default content type, so every row shares one type.
 */
package com.syvavex.mobile.ui

object MessageListDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        // Returns null for every input, so no item gets its own value.
        return null
    }

}

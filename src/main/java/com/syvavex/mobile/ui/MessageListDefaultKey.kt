package com.syvavex.mobile.ui

@Suppress("unused")
object MessageListDefaultKey : kotlin.Function1<Any?, kotlin.Nothing?> {
    override fun invoke(p1: Any?): kotlin.Nothing? {
        // Returns null for every input, so no item gets its own value.
        return null
    }

}
